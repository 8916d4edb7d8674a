/*
 * Checks that a habit Packet survives the share-link path and comes back equal: it is encoded to
 * JSON, compressed to Base64, wrapped by ShareLinks.codec, then unwrapped, decompressed and
 * decoded. A URL that is not a habit link unwraps to null.
 */
package com.calrotix.app.taskscreen

import com.calrotix.app.domain.transfer.HabitTransferCodec
import com.calrotix.app.util.compressToBase64
import com.calrotix.app.util.decompressFromBase64
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HabitShareLinkTest {
    @Test
    fun packetSurvivesLinkRoundTrip() {
        // A Cyrillic name with an emoji checks that the UTF-8 bytes from toByteArray come back
        // intact through decodeToString.
        val packet = HabitTransferCodec.Packet(2, listOf(HabitTransferCodec.WireHabit(n = "Читать 📖", d = 21, rt = listOf("07:30"))))
        val link = ShareLinks.codec.wrap(Json.encodeToString(HabitTransferCodec.Packet.serializer(), packet).toByteArray().compressToBase64())
        // The payload is link-safe: no characters that would need escaping in a URL.
        assertEquals(true, link.removePrefix("grove://habits/").all { it.isLetterOrDigit() || it == '-' || it == '_' })
        // Unwrap gives back only the Base64 payload, so the steps are undone in reverse order.
        val payload = ShareLinks.codec.unwrap(link)!!
        assertEquals(packet, Json.decodeFromString(HabitTransferCodec.Packet.serializer(), payload.decompressFromBase64().decodeToString()))
    }

    @Test
    fun otherLinksAreNotHabitLinks() {
        assertNull(ShareLinks.codec.unwrap("https://example.org/x"))
    }
}
