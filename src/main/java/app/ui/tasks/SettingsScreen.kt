@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.account.ViewActionTask
import app.settings.ui.BackupResultNotifier
import app.settings.ui.OpenLinkAction
import app.settings.ui.SetHeaderStyleAction
import app.settings.ui.SettingsCallback
import app.settings.ui.SetStringPrefAction
import app.settings.ui.SetThemeOptionAction
import app.settings.ui.UpdateCheckCoroutine
import app.settings.ui.SettingsActionHandler
import app.settings.ui.SettingsToggleHandler
import app.settings.ui.SettingsViewModel
import app.settings.ui.ToggleAction
import app.settings.ui.VacationDatePickerTask
import app.settings.ui.updatePreferences
import app.timer.SettingsDurationUpdater
import app.update.RuStoreLaunchCheck
import com.calrotix.app.R
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.TodayHeaderStyle
import com.calrotix.app.domain.model.UiStyle
import kotlinx.coroutines.launch

// Where the feedback and support buttons lead: the same channel and donation page the app names
// elsewhere (the account screen's chat handle, DonateAction's page).
private const val FEEDBACK_CHAT_URL = "https://t.me/exampleChannel"
private const val SUPPORT_URL = "https://boosty.to/sample-creator/donate"

/** Opens [url] in whatever app handles it (browser, messenger, mail). */
fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * The settings route: appearance, pomodoro, reminders, vacation, garden, sharing, secret mode,
 * backup and the support/feedback links. Each control writes through the settings callbacks of
 * `app.settings.ui`; [onShowWhatsNew], when given, reopens the what's-new sheet.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SettingsScreen(
    onShowWhatsNew: (() -> Unit)?,
    onBack: () -> Unit,
    onOpenAccount: () -> Unit,
    onOpenGuide: () -> Unit,
    viewModel: SettingsViewModel,
) {
    val context = LocalContext.current
    val settings by viewModel.settingsState.collectAsState()
    val secretMode by viewModel.secretModeFlow.collectAsState()
    // The handlers read the current settings from an untyped state.
    val settingsState = remember(settings) { mutableStateOf<Any?>(settings) }
    val backupResult by viewModel.hiddenFlow.collectAsState()
    LaunchedEffect(backupResult) { BackupResultNotifier(context, viewModel, mutableStateOf(backupResult)).show() }
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
        SettingsToggleHandler(viewModel, 4).invoke(it)
    }
    val pendingImport = remember { mutableStateOf<Uri?>(null) }
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { pendingImport.value = it }
    val intervalText = remember(settings.waterReminderIntervalMin) { mutableStateOf<Any?>(settings.waterReminderIntervalMin.toString()) }
    val vacationPicker = remember { mutableStateOf(false) }
    val feedbackDialog = remember { mutableStateOf(false) }
    val supportDialog = remember { mutableStateOf(false) }
    val write: ((AppSettings) -> AppSettings) -> Unit = { change ->
        viewModel.viewModelScope.launch { viewModel.settingsRepository.updatePreferences { change(it) } }
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
            Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.titleLarge)
        }
        SectionTitle(stringResource(R.string.settings_theme))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (option in ThemeOption.entries) FilterChip(settings.theme == option, { viewModel.viewModelScope.launch(block = SetThemeOptionAction(viewModel, option)) }, { Text(stringResource(option.labelRes)) })
        }
        SectionTitle(stringResource(R.string.settings_style))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (style in UiStyle.entries) FilterChip(settings.uiStyle == style, { write { it.copy(uiStyle = style) } }, { Text(stringResource(style.labelRes)) })
        }
        SectionTitle(stringResource(R.string.settings_header_style))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (style in TodayHeaderStyle.entries) FilterChip(settings.todayHeaderStyle == style, { viewModel.viewModelScope.launch(block = SetHeaderStyleAction(viewModel, style)) }, { Text(stringResource(style.labelRes)) })
        }
        SectionTitle(stringResource(R.string.settings_font))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for ((id, label) in viewModel.fontOptions) FilterChip(settings.font == id, { viewModel.viewModelScope.launch(block = SetStringPrefAction(viewModel, id)) }, { Text(label) })
        }

        SectionTitle(stringResource(R.string.settings_pomodoro))
        val pomodoro = settings.pomodoro
        // Selectors of SettingsDurationUpdater: 0 work, 1 break, 2 long break, 3 long break every.
        listOf(
            R.string.settings_pomodoro_work to pomodoro.workMinutes,
            R.string.settings_pomodoro_break to pomodoro.breakMinutes,
            R.string.settings_pomodoro_long_break to pomodoro.longBreakMinutes,
            R.string.settings_pomodoro_long_every to pomodoro.longBreakEvery,
        ).forEachIndexed { selector, (label, value) ->
            OutlinedTextField(
                value = value.toString(),
                onValueChange = { text ->
                    text.filter(Char::isDigit).take(3).toIntOrNull()?.takeIf { it > 0 }?.let { minutes ->
                        write { it.copy(pomodoro = SettingsDurationUpdater(minutes, selector).invoke(it.pomodoro) as PomodoroSettings) }
                    }
                },
                label = { Text(stringResource(label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        SectionTitle(stringResource(R.string.settings_reminders))
        SettingSwitch(stringResource(R.string.settings_water), settings.waterRemindersEnabled) { SettingsActionHandler(viewModel, settingsState, 3).invoke(it) }
        if (settings.waterRemindersEnabled) {
            OutlinedTextField(
                value = intervalText.value as String,
                onValueChange = { SettingsActionHandler(intervalText, viewModel).invoke(it) },
                label = { Text(stringResource(R.string.settings_water_interval)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        SettingSwitch(stringResource(R.string.settings_weekly), settings.weeklySummaryEnabled) { SettingsToggleHandler(viewModel, 2).invoke(it) }
        SettingSwitch(stringResource(R.string.settings_evening), settings.eveningSummaryEnabled) { SettingsActionHandler(viewModel, settingsState, 5).invoke(it) }
        SettingSwitch(stringResource(R.string.settings_comeback), settings.comebackRemindersEnabled) { SettingsToggleHandler(viewModel, 0).invoke(it) }

        SectionTitle(stringResource(R.string.settings_vacation))
        TextButton(onClick = {
            vacationPicker.value = true
            VacationDatePickerTask(context, mutableStateOf(settings), viewModel, vacationPicker).show()
        }) {
            val until = settings.vacationUntil
            Text(if (until != null) stringResource(R.string.settings_vacation_until, until.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM"))) else stringResource(R.string.settings_vacation_start))
        }

        SectionTitle(stringResource(R.string.settings_withered))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (days in listOf(0, 3, 7, 14, 30)) {
                val label = if (days == 0) stringResource(R.string.settings_withered_never) else stringResource(R.string.settings_withered_days, days)
                FilterChip(settings.witheredRetentionDays == days, { ToggleAction(viewModel, days, 1).invoke() }, { Text(label) })
            }
        }

        SectionTitle(stringResource(R.string.settings_sharing))
        // Kinds 0 and 1 of SettingsActionHandler replace the focus and the sport scope.
        listOf(R.string.settings_share_focus to settings.sharing.focus, R.string.settings_share_sport to settings.sharing.sport).forEachIndexed { kind, (label, current) ->
            Text(stringResource(label))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (scope in ShareScope.entries) FilterChip(current == scope, { SettingsActionHandler(viewModel, settingsState, kind).invoke(scope) }, { Text(stringResource(shareScopeLabel(scope))) })
            }
        }
        // Turning secret mode on asks for the biometric or device credential first; off needs nothing.
        val secretTitle = stringResource(R.string.settings_secret_prompt_title)
        val secretSubtitle = stringResource(R.string.settings_secret_prompt_subtitle)
        SettingSwitch(stringResource(R.string.settings_secret_mode), secretMode) {
            ViewActionTask(viewModel, context, mutableStateOf(secretMode), secretTitle, secretSubtitle).invoke()
        }

        SectionTitle(stringResource(R.string.settings_backup))
        TextButton(onClick = { exportLauncher.launch("grove-backup.json") }) { Text(stringResource(R.string.backup_export)) }
        TextButton(onClick = { importLauncher.launch(arrayOf("application/json")) }) { Text(stringResource(R.string.backup_import)) }

        val updateViewModel: app.update.UpdateViewModel = androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel()
        TextButton(onClick = { updateViewModel.viewModelScope.launch { UpdateCheckCoroutine(updateViewModel, context) } }) { Text(stringResource(R.string.settings_update_check)) }
        // An offer the check stored is installed from the store or downloaded from the site.
        val offer = updateViewModel.updateStateStore.stateFlow.collectAsState(null).value?.offer
        if (offer != null) {
            TextButton(onClick = {
                updateViewModel.updateInstaller.scope.launch {
                    RuStoreLaunchCheck(SettingsCallback(updateViewModel, 1), updateViewModel.updateInstaller, offer).run()
                }
            }) { Text(stringResource(R.string.update_install, offer.versionName)) }
        }
        TextButton(onClick = onOpenAccount) { Text(stringResource(R.string.settings_account_sync)) }
        TextButton(onClick = onOpenGuide) { Text(stringResource(R.string.guide_open)) }
        if (onShowWhatsNew != null) TextButton(onClick = onShowWhatsNew) { Text(stringResource(R.string.new_title)) }
        TextButton(onClick = { feedbackDialog.value = true }) { Text(stringResource(R.string.settings_feedback)) }
        TextButton(onClick = { supportDialog.value = true }) { Text(stringResource(R.string.settings_support)) }
    }

    pendingImport.value?.let { uri ->
        AlertDialog(
            onDismissRequest = { pendingImport.value = null },
            title = { Text(stringResource(R.string.backup_import_confirm_title)) },
            text = { Text(stringResource(R.string.backup_import_confirm_text)) },
            confirmButton = { TextButton(onClick = { pendingImport.value = null; SettingsToggleHandler(viewModel, 5).invoke(uri) }) { Text(stringResource(R.string.backup_import_confirm_ok)) } },
            dismissButton = { TextButton(onClick = { pendingImport.value = null }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
    if (feedbackDialog.value) {
        AlertDialog(
            onDismissRequest = { feedbackDialog.value = false },
            title = { Text(stringResource(R.string.feedback_pick_title)) },
            confirmButton = { TextButton(onClick = { OpenLinkAction(FEEDBACK_CHAT_URL, feedbackDialog, context, 0).invoke() }) { Text(stringResource(R.string.feedback_via_telegram)) } },
            dismissButton = { TextButton(onClick = { feedbackDialog.value = false }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
    if (supportDialog.value) {
        AlertDialog(
            onDismissRequest = { supportDialog.value = false },
            title = { Text(stringResource(R.string.support_pick_title)) },
            text = { Text(stringResource(R.string.support_pick_desc)) },
            confirmButton = { TextButton(onClick = { OpenLinkAction(SUPPORT_URL, supportDialog, context, 1).invoke() }) { Text(stringResource(R.string.support_via_boosty)) } },
            dismissButton = { TextButton(onClick = { supportDialog.value = false }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

private fun shareScopeLabel(scope: ShareScope): Int = when (scope) {
    ShareScope.NOBODY -> R.string.share_scope_nobody
    ShareScope.SUMMARY_ONLY -> R.string.share_scope_summary
    ShareScope.FULL -> R.string.share_scope_full
}
