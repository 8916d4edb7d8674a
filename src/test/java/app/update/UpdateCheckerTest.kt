/*
 * Checks that UpdateChecker, built from the same providers the app's modules use, turns the
 * server's offered site build into an Available result and records that offer in its state flow.
 * The test first sets the server's offer and points the grove.base.url property at the server, and
 * only then builds the API, store and checker. The server is stopped after each test.
 */
package app.update

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.InstallSource
import com.calrotix.app.di.NetworkModule
import com.calrotix.app.di.UpdateModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.GroveServer
import stubs.server.VersionOffer

/** H4: the server's newer site build is offered and kept in the update store. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    /**
     * Started when the test instance is created; tearDown stops it.
     */
    private val server = GroveServer(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun newerServerVersionIsOfferedAndStored() = runBlocking {
        server.version = VersionOffer(siteCode = 400, siteName = "4.0", apkUrl = "download/Grove-4.0.apk", sha256 = "ab12")
        // Set before the API and its HTTP client are created below.
        System.setProperty("grove.base.url", server.baseUrl)
        val api = NetworkModule.providePublicApi(NetworkModule.providePublicOkHttp(), NetworkModule.provideJson())
        val store = UpdateModule.provideUpdateStateStore(context)
        val checker = UpdateChecker(api, store, UpdateModule.provideInstallSourceProvider(context))

        // The cast throws and fails the test if bumpSequence gives anything other than Available.
        val offer = (checker.bumpSequence() as Available).offer
        assertEquals(400, offer.versionCode)
        assertEquals(InstallSource.SITE, offer.source)
        assertEquals("download/Grove-4.0.apk", offer.apkUrl)
        // The first value of stateFlow carries the same offer, so the check also stored it.
        assertEquals(offer, checker.stateFlow.first().offer)
    }
}
