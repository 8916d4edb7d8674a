package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Fixed pieces of the account screen's dialogs, from the screen's button labels. */
internal object AccountComposables {
    /** The confirm button of the log-out dialog. */
    val confirmButtonContent: @Composable RowScope.() -> Unit = LOGOUT_BUTTON

    /** The confirm button of the merge dialog, which sends the other account's email and password. */
    val submitButtonContent: @Composable RowScope.() -> Unit = MERGE_CONFIRM_BUTTON
}
