/*
 * Drives the running app's settings screen against the server from startAppServer and a JDK
 * HttpServer that serves a fixed payload as the APK. offer sets the version the server offers and
 * points its APK URL at that file host. check taps "Check for updates" and waits for the matching
 * toast. The first test reads the stored offer back from the update checker. The second offers a
 * wrong digest, then the right one, and inspects each started intent and the cache's updates
 * directory. Both servers are shared by every test in the class.
 */
package app.update

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.JobTest
import app.startAppServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.GroveServer
import stubs.server.VersionOffer

/** H4 through the running app against the backend stand-in: the settings' update check, then the download and install. */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest : JobTest() {
    companion object {
        private lateinit var server: GroveServer
        private lateinit var files: HttpServer
        private val apk = "not really an apk".toByteArray()
        /**
         * Lowercase hex, two digits a byte, of exactly the bytes the file host serves.
         */
        private val apkSha256 = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startAppServer()
            // Where the offered APK is downloaded from: a plain file host beside the stand-in.
            files = HttpServer.create(InetSocketAddress(URI(server.baseUrl).host, 0), 0).apply {
                // The headers, with the payload length as Content-Length, must be sent before the
                // body is written.
                createContext("/Grove-4.0.apk") { ex -> ex.sendResponseHeaders(200, apk.size.toLong()); ex.responseBody.use { it.write(apk) } }
                start()
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            files.stop(0)
            // System properties live for the whole JVM, so this one is cleared for any later test
            // class.
            System.clearProperty("grove.base.url")
        }
    }

    private fun offer(sha256: String) {
        server.version = VersionOffer(siteCode = 400, siteName = "4.0",
            apkUrl = "http://${URI(server.baseUrl).host}:${files.address.port}/Grove-4.0.apk", sha256 = sha256)
    }

    private fun check() {
        // Clears earlier toasts so that a toast from a previous check cannot satisfy the wait.
        ShadowToast.reset()
        compose.onNode(hasText("Check for updates")).performScrollTo().performClick()
        await({ ShadowToast.getTextOfLatestToast() }) { it == "An update is available; a task was added" }
    }

    @Test
    fun updateCheckOffersTheServersNewerVersion() {
        offer(apkSha256)
        openSettings()
        check()
        // updateChecker.get() is cast to UpdateChecker to reach stateFlow; first() gives its
        // current state.
        val stored = runBlocking { (graph.updateChecker.get() as UpdateChecker).stateFlow.first() }.offer!!
        assertEquals(400, stored.versionCode)
        assertEquals("4.0", stored.versionName)
    }

    @Test
    fun downloadWhoseSha256DiffersIsRefused() {
        // Allows package installs in the shadow package manager so the installer path can open.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val updates = File(app.cacheDir, "updates")
        openSettings()
        /** Checks with the server offering [sha256], taps install and gives the page or installer opened. */
        fun install(sha256: String): Intent {
            offer(sha256)
            check()
            compose.onNode(hasText("Install version 4.0")).performScrollTo().performClick()
            // Each poll takes the next started activity, until one is an ACTION_VIEW intent.
            return await({ shadowOf(app).nextStartedActivity }) { it?.action == Intent.ACTION_VIEW }
        }

        // With the reversed digest the check fails. The app opens the server's download page
        // instead, base URL plus "download", and leaves nothing in updates.
        val fallback = install(apkSha256.reversed())
        assertEquals(server.baseUrl + "download", fallback.dataString)
        assertEquals(0, updates.listFiles().orEmpty().size)

        // With the matching digest an installer intent with the APK MIME type is started, and the
        // kept file holds the served bytes.
        val installer = install(apkSha256)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertTrue(updates.listFiles()!!.single().readBytes().contentEquals(apk))
    }
}
