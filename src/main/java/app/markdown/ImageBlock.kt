package app.markdown

/** Image block with an [alt] text and an image source [url]. */
data class ImageBlock(val url: String, val alt: String) : Block {
    /**
     * Prints as Image(...), listing url before alt as in the constructor.
     */
    override fun toString(): String = "Image(url=$url, alt=$alt)"
}
