package app.today

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.habit.ui.ColorBehindDrawer
import app.habit.ui.HabitItem
import app.habit.ui.HabitRowsContent
import app.onboarding.ColorPickerSection
import stats.HabitArcRowStats

/**
 * One hour of the today timeline: the hour, a line in [lineColor] and the hour's pieces of the
 * timed habits ([entries], each with its place in the row). The free part of the hour takes a tap
 * ([onSlotTap] gets the tapped minute of the day); in the current hour ([isCurrentHour]) only the
 * minutes after [now] are free and a line in [accentColor] marks the minute. While [draft] (a
 * minute of the day) falls in this hour, a field for a quick-add title replaces the tap band:
 * done submits the title with that minute ([onSubmit]), the close button drops the draft
 * ([onDraftDismiss]). A block's tap runs [onDone], its edit button [onEdit], a long press
 * [onSelect]; the block of [selectedId] is outlined.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TimelineHourRow(
    hour: Int,
    entries: ArrayList<*>,
    isCurrentHour: Boolean,
    now: Int,
    lineColor: Color,
    accentColor: Color,
    draft: Int?,
    onSlotTap: (Int) -> Unit,
    onDraftDismiss: () -> Any?,
    onSubmit: (String, Int) -> Unit,
    onEdit: (HabitItem) -> Unit,
    onDone: (HabitItem) -> Unit,
    onSelect: (HabitItem) -> Unit,
    selectedId: String?,
) {
    // The tap band's gesture outlives recompositions, so it reads the latest handler through this.
    val slotTap = remember { mutableStateOf(onSlotTap) }.apply { value = onSlotTap }
    val freeFrom = if (isCurrentHour) now % 60 else 0
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().height(ColorPickerSection.minuteToDp(60))) {
            Text(
                "%02d:00".format(hour),
                modifier = Modifier.width(48.dp),
                style = MaterialTheme.typography.labelSmall,
                color = if (isCurrentHour) accentColor else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            BoxWithConstraints(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .drawBehind(ColorBehindDrawer(lineColor)),
                content = HabitRowsContent(
                    draft, freeFrom, hour, slotTap,
                    entries as ArrayList<Pair<HabitItem, HabitArcRowStats>>,
                    selectedId, onDone, onEdit, onSelect,
                    isCurrentHour, now, accentColor.value.toLong(),
                ) as @Composable BoxWithConstraintsScope.() -> Unit,
            )
        }
        if (draft != null) {
            var text by remember(draft) { mutableStateOf("") }
            Row(Modifier.fillMaxWidth().padding(start = 48.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("%02d:%02d".format(draft / 60, draft % 60)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        onSubmit(text, draft)
                        onDraftDismiss()
                    }),
                )
                IconButton(onClick = { onDraftDismiss() }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}
