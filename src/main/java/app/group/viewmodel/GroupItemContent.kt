/*
 * Draws one row of a lazy group detail list; tag 0 draws a shared habit row and any other tag
 * draws a member activity row. Both kinds of row read the latest GroupDetailUiState through
 * current, so they recompose when it changes. Both pass the view model and the item to
 * ActionCallback2 or ActionLambda for their actions.
 */
package app.group.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenges.ActionLambda
import app.grove.ui.ComposeUiHelpers
import com.calrotix.app.R
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.SharedHabit

class GroupItemContent(val list: List<Any>, val vm: GroupViewModel2, val current: State<GroupDetailUiState>, val tag: Int) {
    @Composable
    operator fun invoke(col: LazyItemScope, idx: Int) {
        when (this.tag) {
            0 -> {
                val sh = this.list[idx] as SharedHabit
                val mine = this.current.value.myUserId
                // Kind 1 passes the Boolean from the row to setHabitShared with this habit's id.
                // Unlike the proposal callback, it is not remembered, so each composition builds
                // new instances.
                val busy = ActionCallback2(1, this.vm, sh)
                val openDel = ActionLambda(5, this.vm, sh)
                ComposeUiHelpers.HabitMemberRow(sh, mine, onToggleShared = busy, onRequestDelete = openDel)
            }
            else -> {
                val act = this.list[idx] as MemberActivity
                val meName = this.current.value
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = ActionLambda(4, this.vm, act)).padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val emo = act.emoji
                    // A blank emoji, including one made only of spaces, falls back to a fixed
                    // glyph.
                    Text(if (emo.isBlank()) "\ud83c\udf31" else emo, fontSize = 20.sp)
                    Spacer(Modifier.width(8.dp))
                    Column(Modifier.weight(1f)) {
                        // The viewer's own row is shown in bold, matched by user id.
                        Text(act.displayName, fontWeight = (if (act.userId == meName.myUserId) FontWeight.Bold else FontWeight.Medium))
                        val roleStr = ComposeUiHelpers.roleLabel(meName.findMemberRole(act.userId))
                        // A null label hides the role line entirely.
                        if (roleStr != null) {
                            Text(roleStr, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
                        }
                        // An empty list skips this line instead of drawing an empty Text.
                        if (act.habitNames.isNotEmpty()) {
                            Text(act.habitNames.joinToString(", "), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        val fm = act.focusMinutes
                        // Null minutes show the grp_private string instead of a count. Otherwise
                        // toInt drops any fraction, so 12.9 shows as 12.
                        val ft = if (fm == null) {
                            stringResource(R.string.grp_private)
                        } else {
                            stringResource(R.string.grp_minutes, fm.toInt())
                        }
                        // takeIf gives onSurfaceVariant only when focus minutes are null;
                        // otherwise the elvis falls back to onSurface, so a hidden value looks
                        // dimmer.
                        val focusColor = (MaterialTheme.colorScheme.onSurfaceVariant.takeIf { act.focusMinutes == null } ?: MaterialTheme.colorScheme.onSurface)
                        Text("\u23f3 $ft", color = focusColor, style = MaterialTheme.typography.bodyMedium)
                        val sm = act.sportMinutes
                        val mic = if (sm == null) {
                            stringResource(R.string.grp_private)
                        } else {
                            stringResource(R.string.grp_minutes, sm.toInt())
                        }
                        // Sport minutes follow the same null rule but use onSurfaceVariant in both
                        // cases.
                        Text("\ud83c\udfc3 $mic", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
