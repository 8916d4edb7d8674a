/*
 * Builds the settings route as one scrolling column of sections, together with openUrl and two
 * small row helpers. Settings and secret mode are collected from SettingsViewModel and drive every
 * control, and each control writes back through coroutines in the view model's scope or through
 * the handler objects of app.settings.ui. Pomodoro edits go to FocusEngineViewModel instead.
 * Backup export and import run through activity-result launchers, and an import must be confirmed
 * in a dialog first. The import, feedback and support dialogs sit after the column, so each
 * overlays the whole screen while its flag or pending value is set. The file annotations merge
 * these top-level functions with the other files of the same JVM name into one TaskComposablesKt
 * facade class.
 */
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.account.OneArgCallbackAdapter
import app.account.ScreenContent
import app.account.ViewActionTask
import app.challenges.ContentLambda
import app.notes.ui.BackupExportLauncher
import app.notes.ui.WindowSetupAction
import app.schedule.InputMapper
import app.settings.ui.BackupResultNotifier
import app.settings.ui.DialogContentLambda
import app.settings.ui.DonateAction
import app.settings.ui.SettingsButtonContent
import app.settings.ui.SupportButtonContent
import app.settings.ui.TimePickerCoroutine
import app.settings.ui.SettingsCallback
import app.settings.ui.SetThemeOptionAction
import app.settings.ui.UpdateCheckCoroutine
import app.settings.ui.SettingsActionHandler
import app.settings.ui.SettingsToggleHandler
import app.settings.ui.SettingsViewModel
import app.settings.ui.ToggleAction
import app.settings.ui.VacationDatePickerTask
import app.settings.ui.updatePreferences
import app.task.ui.TimeTextContent
import app.timer.FocusEngineViewModel
import app.update.RuStoreLaunchCheck
import com.calrotix.app.R
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.UiStyle
import components.BiometricCard
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens [url] in whatever app handles it (browser, messenger, mail). */
fun openUrl(context: Context, url: String) {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, where Android
    // otherwise refuses to start the activity.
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
    // Both platform objects are read during composition, because the click lambdas below cannot
    // read composition locals themselves.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // collectAsState recomposes the screen on every new settings value, so every control below
    // shows the stored value, not its own copy.
    val settings by viewModel.settingsState.collectAsState()
    val secretMode by viewModel.secretModeFlow.collectAsState()
    // The handlers read the current settings from an untyped state.
    val settingsState = remember(settings) { mutableStateOf<Any?>(settings) }
    // The backup result is collected like the settings so that a new value restarts the effect
    // below.
    val backupResult by viewModel.hiddenFlow.collectAsState()
    // Keyed on the result, the notifier runs once for each new value. A fresh state wraps that
    // value for it.
    LaunchedEffect(backupResult) { BackupResultNotifier(context, viewModel, mutableStateOf(backupResult)).show() }
    // CreateDocument hands back a Uri, or null when the user cancels the save dialog. Either one
    // goes to SettingsToggleHandler kind 4.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
        SettingsToggleHandler(viewModel, 4).invoke(it)
    }
    // The opened file is not imported right away. Its Uri is parked here, and the confirm dialog
    // at the end of the screen shows while it is non-null.
    val pendingImport = remember { mutableStateOf<Uri?>(null) }
    // A cancelled picker yields null, which leaves no dialog.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { pendingImport.value = it }
    // Keyed on the stored interval, the typed text resets to the store's number when that number
    // changes. Until then it keeps whatever is typed, including empty or partial input. The
    // untyped state is cast back to String where the field reads it.
    val intervalText = remember(settings.waterReminderIntervalMin) { mutableStateOf<Any?>(settings.waterReminderIntervalMin.toString()) }
    // These four flags are remembered without keys, so they survive settings changes and reset
    // only when the screen leaves composition.
    val vacationPicker = remember { mutableStateOf(false) }
    val eveningPicker = remember { mutableStateOf(false) }
    val feedbackDialog = remember { mutableStateOf(false) }
    val supportDialog = remember { mutableStateOf(false) }
    // The write runs in the view model's scope, so it finishes even if the screen goes away. The
    // change maps the settings that updatePreferences passes in rather than the `settings`
    // captured here.
    val write: ((AppSettings) -> AppSettings) -> Unit = { change ->
        viewModel.viewModelScope.launch { viewModel.settingsRepository.updatePreferences { change(it) } }
    }
    // Pomodoro changes go to the focus timer (the adapter's kind 20), which applies and stores them
    // in its command queue.
    val focus: FocusEngineViewModel = hiltViewModel()
    // The adapter is built again only when the focus view model instance changes, not on every
    // recomposition.
    val updateSettings = remember(focus) {
        OneArgCallbackAdapter(1, focus, FocusEngineViewModel::class.java, "updateSettings", "updateSettings(Lkotlin/jvm/functions/Function1;)V", 0, 20)
    }
    // This wraps the adapter as a plain (Any?) -> Unit, the form InputMapper takes.
    val updatePomodoro: (Any?) -> Unit = { updateSettings(it) }

    // verticalScroll comes before padding, so the 16.dp padding scrolls with the content instead
    // of framing the viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
            Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.titleLarge)
        }
        SectionTitle(stringResource(R.string.settings_theme))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Exactly one chip is selected, the one equal to settings.theme. A tap launches
            // SetThemeOptionAction as the coroutine itself instead of going through write.
            for (option in ThemeOption.entries) FilterChip(settings.theme == option, { viewModel.viewModelScope.launch(block = SetThemeOptionAction(viewModel, option)) }, { Text(stringResource(option.labelRes)) })
        }
        SectionTitle(stringResource(R.string.settings_style))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // copy replaces only uiStyle and keeps every other setting as updatePreferences passed
            // it.
            for (style in UiStyle.entries) FilterChip(settings.uiStyle == style, { write { it.copy(uiStyle = style) } }, { Text(stringResource(style.labelRes)) })
        }
        SectionTitle(stringResource(R.string.settings_header_style))
        // The chip rows of ContentLambda: kind 11 the header styles, kind 12 the fonts.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) { ContentLambda(11, settings.todayHeaderStyle, viewModel)(this, currentComposer, 0) }
        SectionTitle(stringResource(R.string.settings_font))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) { ContentLambda(12, viewModel, settingsState)(this, currentComposer, 0) }

        SectionTitle(stringResource(R.string.settings_pomodoro))
        // Each field's selector is its list index. For example, the long-break field (index 2)
        // writes through InputMapper(6). Its value is the stored number, so input that
        // InputMapper(0) turns into null is dropped, and the field keeps showing the old value.
        val pomodoro = settings.pomodoro
        // Kinds 4 to 7 of InputMapper: work, break, long break, long break every; kind 0 reads the
        // typed minutes.
        listOf(
            R.string.settings_pomodoro_work to pomodoro.workMinutes,
            R.string.settings_pomodoro_break to pomodoro.breakMinutes,
            R.string.settings_pomodoro_long_break to pomodoro.longBreakMinutes,
            R.string.settings_pomodoro_long_every to pomodoro.longBreakEvery,
        ).forEachIndexed { selector, (label, value) ->
            OutlinedTextField(
                value = value.toString(),
                onValueChange = InputMapper(0) { minutes -> if (minutes != null) InputMapper(4 + selector, updatePomodoro)(minutes) },
                label = { Text(stringResource(label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // checked follows settings.pomodoro, so these switches move only once new pomodoro values
        // come back through viewModel.settingsState.
        SettingSwitch(stringResource(R.string.settings_pomodoro_auto_cycle), pomodoro.autoCycle, InputMapper(8, updatePomodoro))
        SettingSwitch(stringResource(R.string.settings_pomodoro_sound), pomodoro.soundEnabled, InputMapper(11, updatePomodoro))

        SectionTitle(stringResource(R.string.settings_reminders))
        // The water switch hands its new value to SettingsActionHandler kind 3, along with the
        // untyped settings state.
        SettingSwitch(stringResource(R.string.settings_water), settings.waterRemindersEnabled) { SettingsActionHandler(viewModel, settingsState, 3).invoke(it) }
        // The interval field exists only while water reminders are on.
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
        if (settings.eveningSummaryEnabled) {
            // Minutes become seconds of the day: 1290 gives 77400 s, which is 21:30. ofSecondOfDay
            // accepts only 0..86399, so the stored minute must stay within 0..1439.
            val eveningTime = LocalTime.ofSecondOfDay(settings.eveningSummaryMinuteOfDay * 60L)
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.settings_evening_time), Modifier.weight(1f))
                TextButton(onClick = { eveningPicker.value = true }) { TimeTextContent(1, eveningTime)() }
            }
            // Keyed on Unit, the effect starts when the flag turns true. It is cancelled once the
            // flag turns false and this branch leaves composition, and the next true starts it
            // again.
            if (eveningPicker.value) {
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(Unit, block = TimePickerCoroutine(context, eveningTime, viewModel, eveningPicker, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        SettingSwitch(stringResource(R.string.settings_comeback), settings.comebackRemindersEnabled) { SettingsToggleHandler(viewModel, 0).invoke(it) }

        SectionTitle(stringResource(R.string.settings_vacation))
        // On vacation the button ends it early; otherwise it opens the date picker.
        val onVacation = settings.vacationUntil != null
        TextButton(onClick = { WindowSetupAction(onVacation, viewModel, vacationPicker, 2).invoke() }) {
            with(SettingsButtonContent(onVacation, settingsState)) { VacationContent() }
        }
        if (vacationPicker.value) {
            // The picker gets a snapshot of the settings as they were when the effect started.
            LaunchedEffect(Unit) { VacationDatePickerTask(context, mutableStateOf(settings), viewModel, vacationPicker).show() }
        }

        SectionTitle(stringResource(R.string.settings_withered))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // 0 is the "never" choice. The other numbers are days, shown through the
            // settings_withered_days format.
            for (days in listOf(0, 3, 7, 14, 30)) {
                val label = if (days == 0) stringResource(R.string.settings_withered_never) else stringResource(R.string.settings_withered_days, days)
                // Only the chip equal to witheredRetentionDays is selected. A stored value outside
                // this list, for example 10, leaves no chip selected.
                FilterChip(settings.witheredRetentionDays == days, { ToggleAction(viewModel, days, 1).invoke() }, { Text(label) })
            }
        }

        SectionTitle(stringResource(R.string.settings_sharing))
        // Kinds 0 and 1 of SettingsActionHandler replace the focus and the sport scope.
        listOf(R.string.settings_share_focus to settings.sharing.focus, R.string.settings_share_sport to settings.sharing.sport).forEachIndexed { kind, (label, current) ->
            ShareScopePicker(stringResource(label), current) { SettingsActionHandler(viewModel, settingsState, kind).invoke(it) }
        }
        // Turning secret mode on asks for the biometric or device credential first; off needs nothing.
        val secretTitle = stringResource(R.string.settings_secret_prompt_title)
        // Both prompt strings are resolved here because stringResource is composable and cannot be
        // called inside the switch's callback.
        val secretSubtitle = stringResource(R.string.settings_secret_prompt_subtitle)
        // The switch's new value is not used. The handler gets the current secretMode wrapped in a
        // state, plus the prompt texts.
        SettingSwitch(stringResource(R.string.settings_secret_mode), secretMode) {
            ViewActionTask(viewModel, context, mutableStateOf(secretMode), secretTitle, secretSubtitle).invoke()
        }
        // The biometric card shows only while secret mode is off.
        if (!secretMode) BiometricCard(Modifier.fillMaxWidth())

        SectionTitle(stringResource(R.string.settings_backup))
        // Export passes its launcher with kind 2 and import passes its launcher with kind 1. Their
        // results go to SettingsToggleHandler kind 4 and to pendingImport respectively.
        LabelButton(SupportButtonContent.backupExportButton, BackupExportLauncher(exportLauncher, 2) as () -> Unit)
        LabelButton(SupportButtonContent.backupImportButton, BackupExportLauncher(importLauncher, 1) as () -> Unit)

        val updateViewModel: app.update.UpdateViewModel = hiltViewModel()
        // The check runs in the update view model's scope, not the settings one.
        LabelButton(SupportButtonContent.updateCheckButton) { updateViewModel.viewModelScope.launch { UpdateCheckCoroutine(updateViewModel, context) } }
        // An offer the check stored is installed from the store or downloaded from the site.
        val offer = updateViewModel.updateStateStore.stateFlow.collectAsState(null).value?.offer
        // The install button shows only while the stored update state carries an offer, and its
        // label names the offer's versionName.
        if (offer != null) {
            TextButton(onClick = {
                updateViewModel.updateInstaller.scope.launch {
                    // This runs in the installer's own scope, with SettingsCallback kind 1 as its
                    // callback.
                    RuStoreLaunchCheck(SettingsCallback(updateViewModel, 1), updateViewModel.updateInstaller, offer).run()
                }
            }) { Text(stringResource(R.string.update_install, offer.versionName)) }
        }
        LabelButton(SupportButtonContent.accountSyncButton, onOpenAccount)
        LabelButton(SupportButtonContent.guideOpenButton, onOpenGuide)
        // The what's-new button appears only when the caller passes a handler.
        if (onShowWhatsNew != null) LabelButton(SupportButtonContent.newTitleButton, onShowWhatsNew)
        // The flag shows the feedback chooser dialog below.
        LabelButton(SupportButtonContent.feedbackButton) { feedbackDialog.value = true }
        // With both a donation page and a phone set, the support button opens the chooser.
        LabelButton(SupportButtonContent.supportButton) { DonateAction(context, clipboard, supportDialog, 0).invoke() }
    }

    // Dismissing or cancelling clears the Uri, which closes the dialog without importing.
    // Confirming goes through ScreenContent kind 13 with SettingsToggleHandler kind 5 and the Uri.
    pendingImport.value?.let { uri ->
        AlertDialog(
            onDismissRequest = { pendingImport.value = null },
            confirmButton = { ScreenContent(pendingImport, SettingsToggleHandler(viewModel, 5), uri, 13)(currentComposer, 0) },
            dismissButton = { LabelButton(SupportButtonContent.cancelDialogButton) { pendingImport.value = null } },
            title = DialogContentLambda.backupTitle as @Composable () -> Unit,
            text = DialogContentLambda.backupText as @Composable () -> Unit,
        )
    }
    // The chooser bodies (kind 14: chat or e-mail; kind 15: donation page or the copied phone).
    if (feedbackDialog.value) {
        // The confirm slot holds a fixed lambda, and the body gets the flag itself along with the
        // context.
        AlertDialog(
            onDismissRequest = { feedbackDialog.value = false },
            confirmButton = DialogContentLambda.emptyStepDefault as @Composable () -> Unit,
            dismissButton = { LabelButton(SupportButtonContent.cancelSheetButton) { feedbackDialog.value = false } },
            title = DialogContentLambda.feedbackPick as @Composable () -> Unit,
            text = { ScreenContent(feedbackDialog, context, feedbackDialog as Any, 14)(currentComposer, 0) },
        )
    }
    if (supportDialog.value) {
        // Built like the feedback dialog, but the body gets the clipboard instead of the flag.
        AlertDialog(
            onDismissRequest = { supportDialog.value = false },
            confirmButton = DialogContentLambda.emptyStep as @Composable () -> Unit,
            dismissButton = { LabelButton(SupportButtonContent.cancelPromptButton) { supportDialog.value = false } },
            title = DialogContentLambda.supportPick as @Composable () -> Unit,
            text = { ScreenContent(supportDialog, context, clipboard, 15)(currentComposer, 0) },
        )
    }
}

/** A settings button labelled by one of [SupportButtonContent]'s labels. */
@Composable
private fun LabelButton(label: SupportButtonContent, onClick: () -> Unit) {
    // The label draws itself through its own invoke, called with the label as receiver inside the
    // button's content.
    TextButton(onClick = onClick) { with(label) { invoke() } }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The label takes all remaining width, so the switch always sits at the row's end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

