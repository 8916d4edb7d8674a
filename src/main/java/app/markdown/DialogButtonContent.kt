/*
 * Defines the text labels used as content for the dialog's Apply and Cancel buttons, each taken
 * from string resources.
 */
package app.markdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

// Label content for the dialog's text buttons.
internal val APPLY: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.hl_apply)) }

/**
 * Same shape as APPLY, but uses the shared cancel string.
 */
internal val CANCEL: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
