package app.onboarding

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.LocaleListCompat
import android.content.Context
import com.calrotix.app.R

/** A starter habit offered at the end of onboarding; [input] builds the habit it adds. */
class Preset(val emoji: String, val label: String, val input: () -> AddGoalInput)

/** What a new habit is created from. */
data class AddGoalInput(val title: String)

/** One tutorial page of onboarding: a title over a few features, each with its explanation. */
data class TutorialPage(
    val id: String,
    val emoji: String,
    val title: String,
    val features: List<WhatsNewGroup>,
)

// Steps of the onboarding pager, in order: language, name, tutorial pages (with markers after
// some of them), presets.
internal object LanguageStep
internal object NameStep
internal data class TutorialStep(val page: TutorialPage)
internal object AfterFirstPageStep
internal object AfterSecondPageStep
internal object AfterFourthPageStep
internal object AfterSixthPageStep
internal object PresetStep

/**
 * The six tutorial pages, each grouping the app's features by area. Tasks and forest come first, so
 * that the try-a-task and try-a-focus steps follow them.
 */
@Composable
internal fun tutorialPages(): List<TutorialPage> {
    val features = listOf(
        R.string.new_g0 to R.string.new_g0_b, R.string.new_g1 to R.string.new_g1_b,
        R.string.new_g2 to R.string.new_g2_b, R.string.new_g3 to R.string.new_g3_b,
        R.string.new_g4 to R.string.new_g4_b, R.string.new_g5 to R.string.new_g5_b,
        R.string.new_g6 to R.string.new_g6_b, R.string.new_g7 to R.string.new_g7_b,
        R.string.new_g8 to R.string.new_g8_b, R.string.new_g9 to R.string.new_g9_b,
        R.string.new_g10 to R.string.new_g10_b, R.string.new_g11 to R.string.new_g11_b,
        R.string.new_g12 to R.string.new_g12_b, R.string.new_g13 to R.string.new_g13_b,
        R.string.new_g14 to R.string.new_g14_b, R.string.new_g15 to R.string.new_g15_b,
        R.string.new_g16 to R.string.new_g16_b, R.string.new_g17 to R.string.new_g17_b,
    ).map { (title, body) -> WhatsNewGroup(stringResource(title), stringResource(body)) }
    return listOf(
        TutorialPage("tasks", "\u2705", stringResource(R.string.tutorial_tasks), features.subList(10, 13)),
        TutorialPage("forest", "\uD83C\uDF33", stringResource(R.string.tutorial_forest), features.subList(0, 3)),
        TutorialPage("notes", "\uD83D\uDCDD", stringResource(R.string.tutorial_notes), features.subList(7, 10)),
        TutorialPage("groups", "\uD83E\uDD1D", stringResource(R.string.tutorial_groups), features.subList(3, 7)),
        TutorialPage("everywhere", "\uD83D\uDCF1", stringResource(R.string.tutorial_everywhere), features.subList(13, 16)),
        TutorialPage("style", "\uD83C\uDFA8", stringResource(R.string.tutorial_style), features.subList(16, 18)),
    )
}

/** The app's language tag, or null when it follows the system. */
fun currentLanguageTag(context: Context): String? =
    AppCompatDelegate.getApplicationLocales().toLanguageTags().ifEmpty { null }

/** Switches the app to [tag]; null follows the system language. */
fun setAppLanguage(context: Context, tag: String?) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag.orEmpty()))
}
