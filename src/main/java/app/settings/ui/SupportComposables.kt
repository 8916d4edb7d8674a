package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Button labels of the feedback and support dialogs. */
object SupportComposables {
    /** Feedback through the Telegram chat. */
    @JvmField
    val chatButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.feedback_via_telegram)) }

    /** Feedback by email. */
    @JvmField
    val emailButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.feedback_via_email)) }

    /** Support through the donation page. */
    @JvmField
    val donateButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.support_via_boosty)) }

    /** Support by an SBP transfer to the copied phone number. */
    @JvmField
    val phoneButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.support_via_sbp)) }
}
