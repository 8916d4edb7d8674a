/*
 * Lays out an exam's share card: the task title and a fixed share message above a summary card of
 * the exam's target, unit and day counts. The summary card's drawing is routed through the given
 * GraphicsLayer, so that layer holds an image of just the card and can be handed on, as
 * ShareSummaryCoroutine does, for export.
 */
package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.dp
import app.util.SummaryCard
import androidx.compose.ui.res.stringResource
import app.ui.tasks2.currentResources
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task

@Composable
internal fun ExamShareCard(
    task: Task,
    daysPrepared: Int,
    daysSpare: Int,
    examName: String,
    painter: GraphicsLayer,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = task.title,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(4.dp))
        val body = stringResource(R.string.exam_share_body)
        Text(text = body, style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(16.dp))

        val title = task.title
        val subtitle = stringResource(R.string.exam_share_title)
        val target = task.effectiveTarget
        // Uses a localized default unit when the task has none.
        val unit = task.unit ?: stringResource(R.string.exam_share_unit_default)
        // The plural form is chosen by count, so 1 and 3 days may get different wording; the
        // number itself reaches SummaryCard separately.
        val preparedLabel =
            currentResources().getQuantityString(R.plurals.exam_share_days_prepared, daysPrepared)
        val spareLabel =
            currentResources().getQuantityString(R.plurals.exam_share_days_spare, daysSpare)

        // fillMaxWidth(0.72f) sizes the card to 72% of the available width, and drawWithContent
        // records its content into painter.
        SummaryCard(
            title = title,
            subtitle = subtitle,
            target = target,
            unit = unit,
            daysPrepared = daysPrepared,
            daysPreparedLabel = preparedLabel,
            daysSpare = daysSpare,
            daysSpareLabel = spareLabel,
            examName = examName,
            modifier =
                Modifier
                    .fillMaxWidth(0.72f)
                    .drawWithContent(DrawWithContentLambda(painter, 0)),
        )
    }
}
