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
}
