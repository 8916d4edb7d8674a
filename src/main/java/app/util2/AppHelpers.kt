@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.util2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * A single-line text field labelled [label] holding [value], edits going to [onValueChange], and
 * next to it a button reading [buttonText] that runs [onClick].
 */
@Composable
fun LabeledButton(label: String, value: String, buttonText: String, onValueChange: (String) -> Unit, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(value = value, onValueChange = onValueChange, modifier = Modifier.weight(1f), label = { Text(label) }, singleLine = true)
        TextButton(onClick = onClick) { Text(buttonText) }
    }
}

/**
 * One chip per day of [items], in their order, marked when the day is in [selected]; a tap hands
 * the day to [onToggle]. A last chip clears the choice through [onClear].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WeekdaySelector(items: List<DayOfWeek>, selected: Set<DayOfWeek>, onToggle: (DayOfWeek) -> Unit, onClear: () -> Unit, modifier: Modifier) {
    FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (day in items) {
            FilterChip(selected = day in selected, onClick = { onToggle(day) }, label = { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) })
        }
        FilterChip(selected = false, onClick = onClear, label = { Text(stringResource(R.string.toggle_all_clear)) })
    }
}

/** A bottom bar whose only action closes the screen through [onClose]. */
@Composable
fun BottomBar(onClose: () -> Unit) {
    BottomAppBar {
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onClose) { Text(stringResource(R.string.common_close)) }
    }
}

/**
 * A screen's or a section's heading: [title], at [level] 0 in the screen's headline style and at
 * any other level in the section style, with [icon] before it and [action] at the end, and below
 * it [subtitle] in a fainter style, cut after [subtitleMaxLines] lines (0 for no limit). The
 * paddings above and below are in dp.
 */
@Composable
fun header(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: ImageVector? = null,
    level: Int = 0,
    topPadding: Float = 16f,
    bottomPadding: Float = 8f,
    action: (@Composable () -> Unit)? = null,
    subtitleMaxLines: Int = 2,
) {
    Column(modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = topPadding.dp, bottom = bottomPadding.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(icon, contentDescription = null)
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = if (level == 0) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleMedium,
            )
            action?.invoke()
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = if (subtitleMaxLines > 0) subtitleMaxLines else Int.MAX_VALUE,
            )
        }
    }
}
