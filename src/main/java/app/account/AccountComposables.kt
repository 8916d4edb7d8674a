package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Fixed pieces of the account screen's dialogs. */
internal object AccountComposables {
    /** The label of the button that sends email and password. */
    val submitButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_login)) }
}
