/*
 * Runtime exception that always carries the EncodedImage it concerns, with or without an
 * underlying cause.
 */
package image

import com.facebook.imagepipeline.image.EncodedImage

/**
 * Runtime exception that carries a reference to the [EncodedImage] it concerns.
 */
class EncodedImageException : RuntimeException {
    /**
     * Both constructors assign this value, so it is never left unset.
     */
    val encodedImage: EncodedImage

    constructor(message: String?, encodedImage: EncodedImage) : super(message) {
        this.encodedImage = encodedImage
    }

    constructor(message: String?, cause: Throwable?, encodedImage: EncodedImage) : super(message, cause) {
        this.encodedImage = encodedImage
    }
}
