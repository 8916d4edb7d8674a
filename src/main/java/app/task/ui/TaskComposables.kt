package app.task.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Button labels of the task sheet's dialogs. */
object TaskComposables {
    /** Confirms a typed number. */
    @JvmField
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_ok)) }

    /** Applies the day picked in the date picker. */
    @JvmField
    val applyButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.hl_apply)) }

    /** Takes the time set in the time picker. */
    @JvmField
    val pickButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_ok)) }
}
