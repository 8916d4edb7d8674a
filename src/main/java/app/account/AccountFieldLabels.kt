package app.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Field labels of the account dialogs. */
internal object AccountFieldLabels {
    /** The merge dialog asks for the email of the account to merge into. */
    val mergeLabel: @Composable () -> Unit = { Text(stringResource(R.string.account_email)) }
}
