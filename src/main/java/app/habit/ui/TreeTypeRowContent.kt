/*
 * Shows one filter chip per tree type from TreeType.common(), marking as selected the chip whose
 * type equals the caller's state.
 */
package app.habit.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.calrotix.app.domain.model.TreeType

// ─── Tree type picker ─────────────────────────────────────────────────────────

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.TreeTypeRowContent(selectedTreeType: MutableState<TreeType>) {
    TreeType.common().forEach { type ->
        val selected = type == selectedTreeType.value
        // A tap writes that type into the shared state, which recomposes the row and moves the
        // mark. Tapping the selected chip writes the same value again.
        FilterChip(
            selected = selected,
            onClick = { selectedTreeType.value = type },
            label = { Text(stringResource(type.labelRes)) },
        )
    }
}
