package app.export2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/**
 * Labels of the forest dialogs' buttons, as button contents. The plain and the ALT contents show
 * the same text; they stay separate instances for the buttons that use them.
 */
object DialogButtonContent {
    @JvmField
    val OK_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_ok)) }

    @JvmField
    val OK_BUTTON_ALT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_ok)) }

    @JvmField
    val REMOVE_PLANT_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.forest_remove_confirm)) }

    @JvmField
    val REMOVE_PLANT_BUTTON_ALT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.forest_remove_confirm)) }

    @JvmField
    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
}
