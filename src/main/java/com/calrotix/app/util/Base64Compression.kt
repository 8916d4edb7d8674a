package com.calrotix.app.util

import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.Deflater
import java.util.zip.Inflater

/** Deflates the bytes and encodes them as URL-safe Base64 without padding, so they fit in a link. */
fun ByteArray.compressToBase64(): String {
    val deflater = Deflater(Deflater.BEST_COMPRESSION)
    deflater.setInput(this)
    deflater.finish()
    val out = ByteArrayOutputStream()
    val buffer = ByteArray(4096)
    while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
    deflater.end()
    return Base64.getUrlEncoder().withoutPadding().encodeToString(out.toByteArray())
}

/** Undoes [compressToBase64]; throws on text that is not such a payload. */
fun String.decompressFromBase64(): ByteArray {
    val inflater = Inflater()
    try {
        inflater.setInput(Base64.getUrlDecoder().decode(trim()))
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!inflater.finished()) {
            val n = inflater.inflate(buffer)
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw IllegalArgumentException("truncated payload")
            out.write(buffer, 0, n)
        }
        return out.toByteArray()
    } finally {
        inflater.end()
    }
}
