package app.summary

import android.content.Context
import androidx.compose.runtime.State
import app.export.PdfExporter
import com.calrotix.app.R

internal suspend fun shareSummary(
    context: Context,
    shareTarget: ShareTarget,
    uiState: State<SummaryUiState>,
) {
    // The period is read at call time, so the file name follows the current selection, e.g. WEEK
    // gives grove-week.
    PdfExporter.exportAndShare(
        context = context,
        shareTarget = shareTarget,
        baseName = "grove-${uiState.value.period.name.lowercase()}",
        title = context.getString(R.string.summary_share_title),
        failureMessage = context.getString(R.string.summary_share_error),
    )
}
