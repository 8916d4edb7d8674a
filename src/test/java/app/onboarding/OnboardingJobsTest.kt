package app.onboarding

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.component.SingletonComponent2
import app.settings.ui.updatePreferences
import com.calrotix.app.GroveApplication
import com.calrotix.app.MainActivity
import com.calrotix.app.domain.repository.HabitRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H1: a first start shows onboarding; a name and a preset lead to the today tab with the preset's habit. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GroveApplication>()
    private val graph get() = app.componentManager.generatedComponent() as SingletonComponent2
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    private fun <T> await(read: () -> T, ok: (T) -> Boolean): T {
        repeat(500) {
            idle()
            val value = read()
            if (ok(value)) return value
            Thread.sleep(20)
        }
        throw AssertionError("not reached: ${read()}")
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun finishOnboardingWithNameAndPreset() {
        // The settings store outlives one test's app in this JVM: start from a first run.
        runBlocking { app.settingsRepository.updatePreferences { it.copy(onboardingSeen = false) } }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario = ActivityScenario.launch(intent)
        await({ shown("Выберите язык · Choose language") }) { it }
        compose.onNode(hasText("Next")).performClick()
        await({ compose.onAllNodes(hasTestTag("onb_name_field")).fetchSemanticsNodes().size }) { it == 1 }
        compose.onNode(hasTestTag("onb_name_field")).performTextInput("Alice")
        // Next through the tutorial pages up to the preset picker, the last step.
        repeat(20) {
            if (!shown("Where do you want to start?")) {
                compose.onNode(hasText("Next")).performClick()
                idle()
            }
        }
        compose.onNode(hasText("\ud83d\udca7  Water")).performClick()

        await({ shown("Drink enough water") && !shown("Where do you want to start?") }) { it }
        val habits = graph.habitRepository.get() as HabitRepository
        assertEquals(listOf("Drink enough water"), runBlocking { habits.getAllHabits() }.map { it.title })
        var vm: ProfileViewModel? = null
        scenario!!.onActivity { vm = ViewModelProvider(it)[ProfileViewModel::class.java] }
        assertEquals("Alice", runBlocking { vm!!.profileName.pending() })
    }
}
