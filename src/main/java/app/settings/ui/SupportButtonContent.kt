/*
 * Supplies the text of a button by index, with each index mapped to one string resource. The
 * RowScope extension makes the choice. The three-parameter invoke casts its scope argument to
 * RowScope and runs that extension inside a composable lambda on the given composer, so it throws
 * if the scope is not a RowScope. The companion keeps one shared instance for each index from 0
 * through 17.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/**
 * Button label content, selected by [index].
 */
internal class SupportButtonContent(private val index: Int) : (Any?, Composer, Int) -> Unit {
    /**
     * Indexes 2, 4 and 7 all read action_cancel; 17 and any index not listed fall through to
     * settings_support.
     */
    @Composable
    operator fun RowScope.invoke() {
        when (index) {
            0 -> Text(stringResource(com.calrotix.app.R.string.backup_import))
            1 -> Text(stringResource(com.calrotix.app.R.string.backup_import_confirm_ok))
            2 -> Text(stringResource(com.calrotix.app.R.string.action_cancel))
            3 -> Text(stringResource(com.calrotix.app.R.string.guide_open))
            4 -> Text(stringResource(com.calrotix.app.R.string.action_cancel))
            5 -> Text(stringResource(com.calrotix.app.R.string.feedback_via_telegram))
            6 -> Text(stringResource(com.calrotix.app.R.string.feedback_via_email))
            7 -> Text(stringResource(com.calrotix.app.R.string.action_cancel))
            8 -> Text(stringResource(com.calrotix.app.R.string.support_via_boosty))
            9 -> {
                // bank is a non-blank constant, so the label comes from support_via_sbp_bank with
                // bank as its format argument; support_via_sbp applies only when bank is null or
                // blank.
                val bank: String? = "Сбер"
                val label =
                    if (bank.isNullOrBlank()) {
                        stringResource(com.calrotix.app.R.string.support_via_sbp)
                    } else {
                        stringResource(
                            com.calrotix.app.R.string.support_via_sbp_bank, bank,
                        )
                    }
                Text(label)
            }
            10 -> Text(stringResource(com.calrotix.app.R.string.new_title))
            11 -> Text(stringResource(com.calrotix.app.R.string.exact_alarm_enable))
            12 -> Text(stringResource(com.calrotix.app.R.string.settings_update_check))
            13 -> Text(stringResource(com.calrotix.app.R.string.legal_privacy_open))
            14 -> Text(stringResource(com.calrotix.app.R.string.backup_export))
            15 -> Text(stringResource(com.calrotix.app.R.string.settings_account_sync))
            16 -> Text(stringResource(com.calrotix.app.R.string.settings_feedback))
            else -> Text(stringResource(com.calrotix.app.R.string.settings_support))
        }
    }

    /**
     * The same label in compiled form, with the row scope, the composer and the change flags as
     * parameters: the form that a composable lambda (SettingOptionPresets) wraps.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (@Composable { (scope as RowScope).invoke() } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * These instances are built once with the class and carry only their index, so sharing them
     * across call sites changes nothing; index 17 reaches the else branch.
     */
    companion object {
        val backupImportButton = SupportButtonContent(0)
        val backupImportConfirmButton = SupportButtonContent(1)
        val cancelDialogButton = SupportButtonContent(2)
        val guideOpenButton = SupportButtonContent(3)
        val cancelSheetButton = SupportButtonContent(4)
        val telegramFeedbackButton = SupportButtonContent(5)
        val emailFeedbackButton = SupportButtonContent(6)
        val cancelPromptButton = SupportButtonContent(7)
        val boostyButton = SupportButtonContent(8)
        val sbpButton = SupportButtonContent(9)
        val newTitleButton = SupportButtonContent(10)
        val exactAlarmButton = SupportButtonContent(11)
        val updateCheckButton = SupportButtonContent(12)
        val privacyButton = SupportButtonContent(13)
        val backupExportButton = SupportButtonContent(14)
        val accountSyncButton = SupportButtonContent(15)
        val feedbackButton = SupportButtonContent(16)
        val supportButton = SupportButtonContent(17)
    }
}
