/*
 * Holds reusable text-button contents that render localized close and cancel labels; CLOSE_FIRST
 * and CLOSE_SECOND show the same string.
 */
package taskscreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

object TextButtonContent {
    /**
     * This is the content of DialogContent's dismiss button.
     */
    val CLOSE_FIRST: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.common_close)) }
    val CLOSE_SECOND: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.common_close)) }
    val CANCEL: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.common_cancel)) }
}
