/*
 * Exports a recorded card layer and shares it, then signals completion. invoke hands PdfExporter
 * the context, the layer, a name built from a fixed prefix and the task id, and localized title
 * and error strings, then calls onComplete; it is skipped if exportAndShare throws.
 */
package app.task.ui

import android.content.Context
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.export.PdfExporter
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task

internal class ShareSummaryCoroutine(
    private val context: Context,
    private val shareFile: GraphicsLayer,
    private val task: Task,
    private val onComplete: () -> Unit,
) {
    suspend fun invoke() {
        val exportAndShare = PdfExporter()
        var prefixedId = "grove-exam-" + task.id
        var getString = context.getString(R.string.summary_share_title)
        var getString2 = context.getString(R.string.summary_share_error)
        exportAndShare.exportAndShare(context, shareFile, prefixedId, getString, getString2)
        onComplete.invoke()
    }
}
