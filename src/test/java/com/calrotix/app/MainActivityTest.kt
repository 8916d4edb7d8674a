package com.calrotix.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.ui.updatePreferences
import app.settings.ui.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start and the intents MainActivity handles (A2-A4), once onboarding is done. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GroveApplication>()

    @Before
    fun finishOnboarding() = runBlocking {
        app.settingsRepository.updatePreferences {
            it.copy(onboardingSeen = true, lastSeenFeatureVersion = SettingsViewModel.FEATURE_VERSION)
        }
    }

    private fun launch(intent: Intent): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        return scenario
    }

    private fun launcherIntent() =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun startsOnTodayAndSwitchesTabs() {
        launch(launcherIntent()).use { scenario ->
            assertSelected(R.string.tab_today)
            compose.onNodeWithText(app.getString(R.string.tab_tasks)).performClick()
            compose.waitForIdle()
            assertSelected(R.string.tab_tasks)
        }
    }

    @Test
    fun widgetTabExtraOpensThatTab() {
        launch(launcherIntent().putExtra("grove.widget.tab", "notes")).use { scenario ->
            assertSelected(R.string.tab_notes)
        }
    }

    @Test
    fun sharedTextReachesTheImportScreen() {
        val share = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Read 19:00-20:00")
        launch(share).use {
            assert(shows("Read 19:00-20:00")) { "the shared text is not shown" }
        }
    }

    @Test
    fun joinLinksAreParsedAndOtherLinksAreNot() {
        val join = Intent(Intent.ACTION_VIEW, Uri.parse("grove://join/ABCD1234")).setClass(app, MainActivity::class.java)
        launch(join).use { scenario ->
            scenario.onActivity { assertEquals("ABCD1234", it.pendingShareText.value) }
        }
        val other = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")).setClass(app, MainActivity::class.java)
        launch(other).use { scenario ->
            scenario.onActivity { assertNull(it.pendingShareText.value) }
        }
    }

    private fun assertSelected(label: Int) =
        compose.onNode(hasText(app.getString(label)) and isSelected()).assertExists()
}
