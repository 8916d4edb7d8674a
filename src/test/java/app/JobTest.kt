package app

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.component.SingletonComponent2
import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.GroveApplication
import com.calrotix.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.server.GroveServer

/**
 * What the job tests share: the running app and its graph, a Compose rule over the activities
 * they start, starting MainActivity, and waiting for work the app does off the main thread.
 */
abstract class JobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val app: GroveApplication = ApplicationProvider.getApplicationContext()
    protected val graph get() = app.componentManager.generatedComponent() as SingletonComponent2
    protected var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun closeActivity() {
        scenario?.close()
    }

    /** Onboarding and the what's-new page count as seen, so the app opens on its tabs. */
    protected fun skipOnboarding() = runBlocking {
        (graph.settingsRepository.get() as SettingsRepositoryImpl).updatePreferences {
            it[SettingsKeys.onboardingSeenKey] = true
            it[SettingsKeys.featureSeenKey] = 87
        }
    }

    /** The launcher intent, opening [route] as a notification does when one is given. */
    protected fun launcherIntent(route: String? = null): Intent =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply {
            route?.let { putExtra("grove.notification.route", it) }
        }

    /** Starts MainActivity with [intent] (the launcher intent by default) and returns it once settled. */
    protected fun start(intent: Intent = launcherIntent()): MainActivity {
        scenario = ActivityScenario.launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        idle()
        var activity: MainActivity? = null
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    /** Runs the main looper, then lets Compose settle. */
    protected open fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** Waits, idling, until [read] gives a value that [ok] accepts; fails with the texts on screen. */
    protected fun <T> await(read: () -> T, ok: (T) -> Boolean): T {
        repeat(500) {
            idle()
            val value = read()
            if (ok(value)) return value
            Thread.sleep(20)
        }
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        }
        throw AssertionError("not reached: ${read()}; screen: $texts")
    }

    /**
     * Starts the app as a returning user with a what's-new page unseen and takes its "Open settings"
     * button to the settings screen.
     */
    protected fun openSettings(): MainActivity {
        runBlocking {
            (graph.settingsRepository.get() as SettingsRepositoryImpl).updatePreferences {
                it[SettingsKeys.onboardingSeenKey] = true
                it[SettingsKeys.featureSeenKey] = 86
            }
        }
        val activity = start()
        await({ compose.onAllNodes(hasText("Open settings")).fetchSemanticsNodes().size }) { it == 1 }
        compose.onNode(hasText("Open settings")).performClick()
        await({ compose.onAllNodes(hasText("Settings")).fetchSemanticsNodes().size }) { it > 0 }
        return activity
    }
}

/** The stand-in server, started on a free port, with the app pointed at it (grove.base.url). */
fun startAppServer(): GroveServer = GroveServer(0).start().also { System.setProperty("grove.base.url", it.baseUrl) }

/** A call to the stand-in server as another client (a second device) makes it: its JSON answer, null when empty. */
fun GroveServer.call(method: String, path: String, body: String? = null, token: String? = null): JsonElement? {
    val c = URL(baseUrl + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    assertTrue("$method $path gave ${c.responseCode}", c.responseCode in 200..299)
    val text = c.inputStream.use { it.readBytes().decodeToString() }
    return if (text.isBlank()) null else Json.parseToJsonElement(text)
}
