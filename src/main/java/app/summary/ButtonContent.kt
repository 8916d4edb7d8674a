package app.summary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

// Content of the share Button (kind 0) and of the close TextButton (any other kind).
internal class ButtonContent private constructor(private val kind: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Kind 0 shows the share label; every other kind, including 1, shows the close label.
        when (kind) {
            0 -> Text(stringResource(R.string.summary_share))
            else -> Text(stringResource(R.string.weekly_close))
        }
    }

    /**
     * The constructor is private, so these two are the only instances.
     */
    companion object {
        val shareButton = ButtonContent(0)
        val closeButton = ButtonContent(1)
    }
}
