/*
 * One image of a multi-image snap: the local path (then the uploaded url) in img_url, the server's
 * image id once uploaded (0 before), and the pixel size.
 */
package com.renvito.pisoo.data

class ImageInfo() {
    var id: Long = 0
    var img_url: String = ""
    var width: Int = 0
    var height: Int = 0

    constructor(path: String) : this() {
        img_url = path
    }
}
