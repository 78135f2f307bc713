/*
 * The media-capture screen's type. The promotional call screen checks whether it is in front
 * before it shows itself; nothing in the tree opens it yet.
 */
package com.renvito.pisoo.ui.media

import com.renvito.pisoo.base.PisooActivity

class PisooMediaCaptureActivity : PisooActivity()
