/*
 * Defines the note-sharing envelope with one-letter JSON keys: a packet carrying a version and an
 * optional note.
 */
package com.calrotix.app.domain.transfer

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 笔记分享的序列化信封：v / n，笔记字段 b / t / c。
 */
object NoteTransferCodec {

    @Serializable
    data class Packet(
        /** 信封版本；总会写出，解码时必须存在。 */
        @Required @SerialName("v") val version: Int = 1,
        @SerialName("n") val note: WireNote? = null,
    )

    /**
     * A missing key decodes to the defaults here: an empty body, with title and tag null.
     */
    @Serializable
    data class WireNote(
        @SerialName("b") val body: String = "",
        @SerialName("t") val title: String? = null,
        @SerialName("c") val tag: String? = null,
    )
}
