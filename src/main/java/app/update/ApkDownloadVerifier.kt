/*
 * Downloads an update APK through a caller-supplied writer into a temporary .part file, hashes it
 * with SHA-256, and moves it to a uniquely named .apk only when the hash matches or no hash is
 * expected. Cancellation is checked between steps, and the temporary file is deleted on mismatch
 * or on any thrown error, so callers get a finished APK, null or an exception.
 */
package app.update

import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal class ApkDownloadVerifier {
    companion object {
        val instance = ApkDownloadVerifier()
    }

    suspend fun downloadAndVerify(
        dir: File,
        versionName: String,
        expectedSha256: String?,
        writer: suspend (File) -> Unit,
    ): File? {
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IllegalStateException("Cannot create update directory")
        }
        // createTempFile gives each download its own name, so concurrent calls in the same
        // directory never share a partial file.
        val download = File.createTempFile("download-", ".part", dir)
        try {
            writer(download)
            coroutineContext.ensureActive()
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(download).use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    // Checked on each 64 KiB chunk, so a cancelled coroutine stops hashing a large
                    // file early.
                    coroutineContext.ensureActive()
                    val count = input.read(buffer)
                    if (count < 0) break
                    digest.update(buffer, 0, count)
                }
            }
            // Two lowercase hex digits per byte, so the 32-byte digest becomes 64 characters.
            val actual = digest.digest().joinToString("") { "%02x".format(it) }
            // A null expected hash skips verification and the file is accepted as is.
            if (expectedSha256 != null && !expectedSha256.trim().equals(actual.trim(), ignoreCase = true)) {
                download.delete()
                return null
            }
            coroutineContext.ensureActive()
            // Only letters, digits and dots of the version name go into the file name.
            val safeName = versionName.filter { it.isLetterOrDigit() || it == '.' }
            val target = File(dir, "Grove-$safeName-${UUID.randomUUID()}.apk")
            // Both files are in dir, so the move stays on one file system; if the atomic move
            // still fails, the catch below deletes the partial file and rethrows.
            Files.move(download.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE)
            download.delete()
            return target
        } catch (e: Throwable) {
            download.delete()
            throw e
        }
    }
}
