/*
 * Checks that ApkDownloadVerifier.instance.downloadAndVerify keeps the written file only when its
 * SHA-256 matches the expected hex digest. JUnit builds a new instance for each test, so each test
 * gets its own empty temporary directory. The download lambda writes the payload into the file it
 * is handed.
 */
package app.update

import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApkDownloadVerifierTest {
    private val dir: File = Files.createTempDirectory("updates").toFile()
    private val apk = "not really an apk".toByteArray()
    private val sha256 = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    @Test
    fun refusesADownloadWhoseChecksumDiffers() = runBlocking {
        // Swaps the first hex digit for another digit ('0' becomes '1', anything else becomes
        // '0'), so this digest always differs from the real one.
        val wrong = sha256.replaceRange(0, 1, if (sha256[0] == '0') "1" else "0")
        val result = ApkDownloadVerifier.instance.downloadAndVerify(dir, "2.0", wrong) { it.writeBytes(apk) }
        assertNull(result)
        // A refused download also leaves no file behind.
        assertEquals(0, dir.listFiles()!!.size)
    }

    @Test
    fun keepsADownloadWhoseChecksumMatches() = runBlocking {
        // The upper-cased digest still matches, so the comparison ignores case.
        val result = ApkDownloadVerifier.instance.downloadAndVerify(dir, "2.0", sha256.uppercase()) { it.writeBytes(apk) }!!
        assertArrayEquals(apk, result.readBytes())
        assertEquals(listOf(result), dir.listFiles()!!.toList())
    }
}
