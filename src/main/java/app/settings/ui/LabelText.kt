/*
 * Composable label for a font choice: system fonts show their localized name, other fonts show the
 * id followed by suffix, and suffix alone is the fallback.
 */
package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.domain.model.FontIds

internal class LabelText(
    private val fontId: String?,
    private val isSys: Boolean,
    private val suffix: String
) {
    @Composable
    operator fun invoke() {
        if (isSys) {
            // When isSys is true, fontId must be non-null or this throws.
            val systemRes = FontIds.systemLabelRes[fontId!!]
            Text(systemRes?.let { stringResource(it) } ?: suffix)
        } else {
            Text(fontId?.let { "$it $suffix" } ?: suffix)
        }
    }
}
