package app.onboarding

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.JobTest
import app.settings.ui.updatePreferences
import com.calrotix.app.domain.repository.HabitRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H1: a first start shows onboarding; a name and a preset lead to the today tab with the preset's habit. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest : JobTest() {
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun finishOnboardingWithNameAndPreset() {
        // The settings store outlives one test's app in this JVM: start from a first run.
        runBlocking { app.settingsRepository.updatePreferences { it.copy(onboardingSeen = false) } }
        start()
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

    @Test
    fun tryPagesTickOffASampleTaskAndCountDownAFocus() {
        runBlocking { app.settingsRepository.updatePreferences { it.copy(onboardingSeen = false) } }
        start()
        await({ shown("Выберите язык · Choose language") }) { it }
        // Step 4 follows the tasks page: a sample task to add, then to tick off.
        repeat(3) { compose.onNode(hasText("Next")).performClick(); idle() }
        await({ shown("Step 4 of 13") }) { it }
        compose.onNode(hasText("＋ Add a task")).performClick()
        await({ shown("Tap the circle to complete it") }) { it }
        compose.onNode(hasText("Drink a glass of water")).performClick()
        await({ shown("Well done!") }) { it }
        // Step 6 follows the forest page: a ten-second focus that counts down to a grown tree.
        repeat(2) { compose.onNode(hasText("Next")).performClick(); idle() }
        await({ shown("Step 6 of 13") }) { it }
        compose.onNode(hasText("Try a 10-second focus")).performClick()
        await({ shown("10 sec") }) { it }
        compose.mainClock.advanceTimeBy(3_000)
        await({ shown("7 sec") }) { it }
        compose.mainClock.advanceTimeBy(7_000)
        await({ shown("Your first tree has grown!") }) { it }
    }
}
