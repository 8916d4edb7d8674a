/*
 * Defines the text content of account-screen buttons as composable lambdas whose RowScope receiver
 * matches the content slot of Material 3 buttons. Each lambda reads its label through
 * stringResource when composed, so labels follow the current locale and configuration.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

internal val SYNC_NOW_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_sync_now)) }
/**
 * Drawn in the theme's error color, unlike the other labels except DELETE_ACCOUNT_BUTTON_2.
 */
internal val DELETE_ACCOUNT_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_delete), color = MaterialTheme.colorScheme.error) }
/**
 * Several cancel lambdas here render the same common_cancel string and differ only in name.
 */
internal val CANCEL_BUTTON_2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
/**
 * Uses account_merge_confirm, a separate string from the account_merge label of
 * MERGE_OUTLINED_BUTTON.
 */
internal val MERGE_CONFIRM_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_merge_confirm)) }
internal val CANCEL_BUTTON_4: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
internal val SAVE_NAME_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_name_save)) }
internal val CANCEL_BUTTON_6: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
internal val MERGE_OUTLINED_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_merge)) }
internal val CONSENT_READ_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_consent_read)) }
internal val PRIVACY_READ_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_privacy_read)) }
internal val PROFILE_RETRY_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_profile_retry)) }
/**
 * Same label as LOGOUT_BUTTON; only the name differs.
 */
internal val LOGOUT_OUTLINED_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_logout)) }
/**
 * Identical to DELETE_ACCOUNT_BUTTON, including the error color.
 */
internal val DELETE_ACCOUNT_BUTTON_2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_delete), color = MaterialTheme.colorScheme.error) }
internal val LOGOUT_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_logout)) }
internal val CANCEL_BUTTON_14: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
/**
 * The VK login label is plain text from a resource, with no icon.
 */
internal val VK_LOGIN_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_vk_login)) }
