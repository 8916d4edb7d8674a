/*
 * Renders the body of a sheet that lists schedule format samples: a title and intro, then one card
 * per group in scheduleSamples, with the snackbar host laid over the bottom. Each card passes its
 * group, its resolved title and rule text, and the constructor's callback, clipboard manager,
 * selected id, coroutine scope, title and snackbar state to TaskFormContent. The same
 * SnackbarHostState feeds both the cards and the host, so any message posted through that state
 * appears in this sheet.
 */
package app.task.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calrotix.app.R
import kotlinx.coroutines.CoroutineScope

/** 스케줄 형식을 묶음별로 보여 주는 시트의 내용. */
internal class ScheduleFormatsSheet(
    private val schedule: SnackbarHostState,
    private val onFormatSelected: (Any?) -> Unit,
    private val styleState: ClipboardManager,
    private val selectedId: String,
    private val launcher: CoroutineScope,
    private val title: String,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // The Box lets the snackbar host float over the bottom of the scrolling column instead of
        // taking space inside it. Kotlin can't pass p2 to a composable itself, so the content runs as
        // a composable lambda with it (changed 0: always composed).
        (@Composable {
        Box(modifier = Modifier) {
            // Scrolling is applied before the horizontal padding, so the 20 dp inset scrolls with
            // the content and the scroll area spans the full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.schedule_formats_title),
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(id = R.string.schedule_formats_intro),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                for (group in scheduleSamples) {
                    // Title and rule are resolved here, inside composition, and handed down as
                    // plain strings rather than resource ids.
                    val heading = stringResource(id = group.titleRes)
                    val description = stringResource(id = group.ruleRes)
                    Spacer(Modifier.height(12.dp))
                    // Cards use surfaceVariant at half opacity, so the colour behind each card
                    // partly shows through.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                    ) {
                        TaskFormContent(
                            group,
                            heading,
                            onFormatSelected,
                            styleState,
                            selectedId,
                            description,
                            launcher,
                            title,
                            schedule,
                        )
                    }
                }
                // A 24 dp gap after the last card ends the scrollable content.
                Spacer(Modifier.height(24.dp))
            }
            // It is drawn after the Column, so it sits above the list, and it reads the same state
            // passed to every card.
            SnackbarHost(schedule, Modifier.align(Alignment.BottomCenter))
        }
        } as (Composer, Int) -> Unit)(p2, 0)
    }
}
