/*
 * Hands the summary's graphics layer to PdfExporter for export and sharing, with localized chooser
 * and error texts. The file prefix comes from the current period, so WEEK gives grove-week.
 */
package app.summary

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.export.PdfExporter
import com.calrotix.app.R

internal suspend fun shareSummary(
    context: Context,
    shareTarget: GraphicsLayer,
    uiState: State<SummaryUiState>,
) {
    PdfExporter().exportAndShare(
        context = context,
        graphicsLayer = shareTarget,
        fileNamePrefix = "grove-${uiState.value.period.name.lowercase()}",
        chooserTitle = context.getString(R.string.summary_share_title),
        errorText = context.getString(R.string.summary_share_error),
    )
}
