package app.template

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Fixed pieces of the template list. */
object TemplateComposables {
    /** The label of the button that uses a template. */
    @JvmField
    val applyButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.hl_apply)) }
}
