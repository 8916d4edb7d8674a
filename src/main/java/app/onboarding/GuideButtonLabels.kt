/*
 * Turns a small fixed set of button label values into their localized text. Each companion value
 * wraps an index, and invoke, called inside a button's RowScope content, chooses the string
 * resource with a when on that index.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

internal class GuideButtonLabels(private val index: Int) : Any() {
    companion object {
        val reset = GuideButtonLabels(0)
        val skip = GuideButtonLabels(1)
        val onbSkip = GuideButtonLabels(2)
        val back = GuideButtonLabels(3)
        val next = GuideButtonLabels(4)
        val skipLook = GuideButtonLabels(5)
        val enableAlarm = GuideButtonLabels(6)
        val addTask = GuideButtonLabels(7)
        val ok = GuideButtonLabels(8)
        val openGuide = GuideButtonLabels(9)
    }

    @Composable
    fun RowScope.invoke() {
        // Indices 0 to 8 are matched one by one; any other index, 9 for openGuide included, falls
        // to the else branch.
        when (index) {
            0 -> Text(stringResource(R.string.guide_reset))
            1 -> Text(stringResource(R.string.guide_skip))
            2 -> Text(stringResource(R.string.onb_skip))
            3 -> Text(stringResource(R.string.common_back))
            4 -> Text(stringResource(R.string.onb_next))
            5 -> Text(stringResource(R.string.onb_skip_look))
            6 -> Text(stringResource(R.string.exact_alarm_enable))
            // Only this label gets a prefix: a full-width plus sign in front of the resource text.
            7 -> Text("＋ ${stringResource(R.string.onb_try_task_add)}")
            8 -> Text(stringResource(R.string.new_ok))
            else -> Text(stringResource(R.string.new_open_guide))
        }
    }
}
