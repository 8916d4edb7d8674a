/*
 * Draws four stateless pieces of the today board (a habit row, the board head, a timeline entry's
 * edit bar and a focus session card) from their parameters, the theme and app resources alone.
 * Callbacks come from the caller and nothing is remembered here, so a change shows only when the
 * caller recomposes with new values. The habit row picks one of two layouts by its compact flag,
 * and the head swaps its button set by the editing flag. The edit bar draws nothing at all while
 * hidden.
 */
package app.habit.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.ClearAll
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.export2.SessionSubtitle
import com.calrotix.app.R
import com.calrotix.app.domain.model.FocusSession
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * A habit row: the drawable [iconRes] tinted with the colour [colorRes], [title] over [subtitle]
 * (one line with both when [compact]), a check button that runs [onToggle] and [trailing] at the
 * end. A tap runs [onClick], a long press [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HabitRowLayout(
    title: String,
    subtitle: String,
    iconRes: Int,
    colorRes: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onToggle: () -> Unit,
    trailing: @Composable () -> Unit,
    compact: Boolean,
) {
    // The whole row takes tap and long press, but the check button below handles its own taps, so
    // a tap on it runs only onToggle and not onClick. Compact rows get 4 dp of vertical padding
    // instead of 10.
    Row(
        Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = if (compact) 4.dp else 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint is read from a colour resource at composition. The icon is 20 dp in compact
        // rows and 28 dp otherwise.
        Icon(
            painterResource(iconRes),
            contentDescription = null,
            tint = colorResource(colorRes),
            modifier = Modifier.size(if (compact) 20.dp else 28.dp),
        )
        Spacer(Modifier.width(12.dp))
        // Compact mode joins title and subtitle into one ellipsized line. For example, "Run" and
        // "3/5" give "Run · 3/5", while an empty subtitle leaves just "Run" with no trailing
        // separator.
        if (compact) {
            Text(
                if (subtitle.isEmpty()) title else "$title \u00B7 $subtitle",
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            // Weight 1 lets the text take the width left over, which keeps the check button and
            // the trailing content at the row's end.
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // An empty subtitle adds no second line, so the row stays one line tall.
                if (subtitle.isNotEmpty()) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
        // The check icon looks the same whether or not the habit is done, since the row receives
        // no done flag.
        IconButton(onClick = onToggle) {
            Icon(Icons.Outlined.CheckCircle, contentDescription = stringResource(R.string.common_done))
        }
        // Drawn last, after the check button, at the far end of the row.
        trailing()
    }
}

/**
 * The head of the today board: the day of [uiState] with its done count (a tap runs
 * [onItemClick]). Outside editing an edit button runs [onEdit]; while [isEditing] the buttons
 * reorder ([onReorder]), clear ([onClearHabit]) and delete ([onDeleteHabit]) the habit picked, and
 * done runs [onEdit] again. The close button runs [onDismissError].
 */
@Composable
internal fun TodayBoardHeader(
    uiState: TodayUiState,
    isEditing: Boolean,
    onItemClick: () -> Unit,
    onEdit: () -> Unit,
    onDeleteHabit: () -> Unit,
    onClearHabit: () -> Unit,
    onReorder: () -> Unit,
    onDismissError: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The date and count column fills the width left by the buttons, and all of it is the tap
        // target for onItemClick.
        Column(Modifier.weight(1f).clickable { onItemClick() }) {
            // The label is the "today" string on the current day; on any other day it is the date
            // in the locale's medium format.
            Text(
                if (uiState.isToday) stringResource(R.string.today_today) else uiState.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                style = MaterialTheme.typography.titleLarge,
            )
            // Done and total are passed as arguments to one format string.
            Text(stringResource(R.string.today_done_count, uiState.done, uiState.total), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The check button in edit mode and the pencil button outside it both run onEdit, so
        // leaving and entering edit mode is up to the caller.
        if (isEditing) {
            IconButton(onClick = onReorder) { Icon(Icons.Rounded.SwapVert, contentDescription = null) }
            IconButton(onClick = onClearHabit) { Icon(Icons.Outlined.ClearAll, contentDescription = null) }
            IconButton(onClick = onDeleteHabit) { Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.common_delete)) }
            IconButton(onClick = onEdit) { Icon(Icons.Outlined.Check, contentDescription = stringResource(R.string.common_done)) }
        } else {
            IconButton(onClick = onEdit) { Icon(Icons.Outlined.Edit, contentDescription = null) }
        }
        // The close button is shown in both modes.
        IconButton(onClick = onDismissError) { Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.common_close)) }
    }
}

/**
 * The edit bar of one timeline entry, [height] tall when given, in [shape]; nothing while not
 * [visible]. A tap on the entry runs [onDismiss]; the buttons, usable while [enabled], save
 * ([onSave]), cancel ([onCancel]) and delete ([onDelete]).
 */
@JvmName("HabitPanel")
@Composable
fun HabitPanel(
    item: ScheduleItem,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    shape: Shape = RoundedCornerShape(8.dp),
    enabled: Boolean = true,
    onDelete: () -> Unit,
    visible: Boolean = true,
    onDismiss: () -> Unit,
) {
    // Returning before the Surface means a hidden bar takes no space and composes nothing.
    if (!visible) return
    // Without a height the surface wraps its content.
    Surface(modifier.then(if (height != null) Modifier.height(height) else Modifier), shape = shape, tonalElevation = 2.dp) {
        Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Tapping the title runs onDismiss, and a done entry's title is struck through.
            Text(
                "${item.emoji} ${item.title}",
                Modifier.weight(1f).clickable { onDismiss() },
                style = MaterialTheme.typography.labelLarge,
                textDecoration = if (item.isDone) TextDecoration.LineThrough else null,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // time() gives an empty string for an entry with no time, so the check below drops the
            // time label entirely.
            val time = item.time()
            if (time.isNotEmpty()) {
                Text(time, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The enabled flag applies to all three buttons together; the title tap above ignores
            // it.
            IconButton(onClick = onSave, enabled = enabled) { Icon(Icons.Outlined.Check, contentDescription = stringResource(R.string.common_done)) }
            IconButton(onClick = onCancel, enabled = enabled) { Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.common_cancel)) }
            IconButton(onClick = onDelete, enabled = enabled) { Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.common_delete)) }
        }
    }
}

/** A focus [session] of the day as a card, outlined when [highlighted]. */
@Composable
internal fun SessionCardLayout(session: FocusSession, highlighted: Boolean) {
    // A null border leaves the card's default look; a highlighted card gets a 2 dp border in the
    // primary colour.
    Card(
        Modifier.fillMaxWidth(),
        border = if (highlighted) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Column(Modifier.padding(12.dp)) {
            // The heading joins the focus-session label and the session's tree label with a bullet
            // between them.
            Text(
                stringResource(R.string.today_focus_session) + " \u2022 " + stringResource(session.treeType.labelRes),
                style = MaterialTheme.typography.titleSmall,
            )
            SessionSubtitle(session, emptyMap())
        }
    }
}
