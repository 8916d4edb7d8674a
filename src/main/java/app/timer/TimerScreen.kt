package app.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.ConsentCallback
import app.account.OneArgCallbackAdapter
import app.account.ScreenContent
import app.account.ZeroArgCallbackAdapter
import app.dialog.BreakDialog
import app.task.ui.StateSetterAction
import com.calrotix.app.R
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.TreeType
import java.util.Locale
import screens.HabitFormContent

/** Work lengths, in minutes, offered before a focus session starts. */
@JvmField
val FOCUS_PRESETS = listOf(15, 25, 45, 60)

/** A button's content drawn by one of the shared [TimerActionButtons]. */
private fun TimerActionButtons.content() = this as @Composable RowScope.() -> Unit

/**
 * A shared composable lambda as a slot's content. Unchecked: Kotlin's checked cast counts a
 * ComposableLambda as a two-argument function and refuses it for a RowScope slot.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ComposableLambda.slot(): T = this as T

/**
 * The focus timer route: the growing tree, the time left and the actions of the current phase.
 * Every action is a command to the timer engine, which runs them one at a time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerScreen(onBack: () -> Unit, onOpenNotes: () -> Unit, onMinimize: () -> Unit, viewModel: PomodoroViewModel) {
    val state by viewModel.uiState.collectAsState()
    val engine = viewModel.engine
    val confirmStop = remember { mutableStateOf(false) }
    // The screen stays on while a phase runs.
    val view = LocalView.current
    val running = state.phase == TimerStatus.RUNNING
    DisposableEffect(view, running) { KeepScreenOnEffect(view, running)(this) as DisposableEffectResult }
    if (confirmStop.value) StopConfirmDialog(confirmStop) { engine.submitCommand { engine.onFocusLost() } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.timer_cycle_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
                actions = {
                    TextButton(onClick = onOpenNotes, content = TimerActionButtons.openNotesButton.content())
                    TextButton(onClick = onMinimize, content = TimerActionButtons.minimizeButton.content())
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        ) {
            TimerDisplay(
                state = state,
                treeType = state.sessionTreeType,
                onStart = { engine.submitCommand(TimerWorkCheckSuspendLambda(engine, null)) },
                onPause = remember(viewModel) { ZeroArgCallbackAdapter(0, viewModel, PomodoroViewModel::class.java, "onPause", "onPause()V", 0, 25) as () -> Unit },
                onGiveUp = { confirmStop.value = true },
                onExtend = remember(viewModel) { OneArgCallbackAdapter(1, viewModel, PomodoroViewModel::class.java, "onExtend", "onExtend(I)V", 0, 19) as (Int) -> Unit },
                onSkipBreak = { engine.submitCommand(StartWorkSuspend(engine, null)) },
                onDone = remember(viewModel) { ZeroArgCallbackAdapter(0, viewModel, PomodoroViewModel::class.java, "onDone", "onDone()V", 0, 27) as () -> Unit },
            )
            if (state.phase == TimerStatus.IDLE) {
                DurationPicker(
                    title = stringResource(R.string.timer_cycle_title),
                    options = FOCUS_PRESETS,
                    selected = state.settings.workMinutes,
                    onSelect = { minutes ->
                        engine.submitCommand(SettingsUpdateCoroutine(engine, { settings: PomodoroSettings -> settings.copy(workMinutes = minutes) }))
                    },
                    enabled = !state.isSaving,
                    customRange = 1..180,
                )
            }
        }
    }
}

/**
 * The tree growing with the phase, the time left as mm:ss and the buttons of the phase: start
 * when idle; during work, [FocusSessionContent]; pause or resume and skip during a break; one more
 * or done once a session has ended.
 */
@Composable
fun TimerDisplay(
    state: TimerState,
    treeType: TreeType,
    onStart: () -> Unit,
    onPause: () -> Unit,
    onGiveUp: () -> Unit,
    onExtend: (Int) -> Unit,
    onSkipBreak: () -> Unit,
    onDone: () -> Unit,
) {
    // A running focus session is drawn by FocusSessionContent; the other phases here.
    if (state.phase == TimerStatus.RUNNING && state.kind == TimerPhase.WORK) {
        FocusSessionContent(state, onExtend, onPause, onGiveUp, treeType)
        return
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        TreeIcon(
            growthPercent = if (state.phase == TimerStatus.IDLE) 0f else state.progress,
            type = treeType,
            modifier = Modifier.size(180.dp),
            highlighted = state.phase != TimerStatus.DEAD,
            skin = state.plantSkin,
        )
        val seconds = if (state.phase == TimerStatus.IDLE) state.settings.workMinutes * 60 else state.remainingSeconds
        Text(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), style = MaterialTheme.typography.displayLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val pauseLabel = if (state.isPaused) TimerActionButtons.resumeButton else TimerActionButtons.stopButton
            when {
                state.phase == TimerStatus.IDLE -> Button(onClick = onStart, content = TimerActionButtons.plantButton.content())
                state.phase != TimerStatus.RUNNING -> {
                    Button(onClick = onStart, content = TimerActionButtons.oneMoreButton.content())
                    OutlinedButton(onClick = onDone, content = TimerActionButtons.doneButton.content())
                }
                else -> {
                    Button(onClick = onPause, content = pauseLabel.content())
                    OutlinedButton(onClick = onSkipBreak, content = TimerActionButtons.skipBreakButton.content())
                }
            }
        }
    }
}

/**
 * A running focus session: the tree of [treeType] growing with the session, the time left as
 * mm:ss, and pause or resume, give up and +5 minutes, handed to [onPause], [onGiveUp] and
 * [onExtend].
 */
@Composable
fun FocusSessionContent(state: TimerUiState, onExtend: (Int) -> Unit, onPause: () -> Unit, onGiveUp: () -> Unit, treeType: TreeType) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        TreeIcon(growthPercent = state.progress, type = treeType, modifier = Modifier.size(180.dp), skin = state.plantSkin)
        val seconds = state.remainingSeconds
        Text(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), style = MaterialTheme.typography.displayLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val pauseLabel = if (state.isPaused) TimerActionButtons.resumeButton else TimerActionButtons.stopButton
            Button(onClick = onPause, content = pauseLabel.content())
            OutlinedButton(onClick = onGiveUp, content = TimerActionButtons.giveUpButton.content())
        }
        AddMinutesRow(onExtend)
    }
}

/** Adds five minutes to the running work phase, or a number of minutes typed in a dialog. */
@Composable
fun AddMinutesRow(onAdd: (Int) -> Unit) {
    val custom = remember { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = ConsentCallback(6, onAdd) as () -> Unit, content = CycleTitleComposableSingletons.cycleTitleLambda.slot())
        TextButton(onClick = StateSetterAction(custom, 10) as () -> Unit, content = SettingsComposableSingletons.lambda16.slot())
    }
    if (custom.value) MinutesDialog(custom, onAdd)
}

/** Asks for a number of minutes (1 to 1440) and hands it to [onConfirm]; closing it clears [open]. */
@Composable
fun MinutesDialog(open: MutableState<Boolean>, onConfirm: (Int) -> Unit) {
    val text = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { open.value = false },
        confirmButton = ScreenContent(text.value.toIntOrNull(), onConfirm, open, 22) as @Composable () -> Unit,
        dismissButton = HabitFormContent(open, 11) as @Composable () -> Unit,
        title = SettingsComposableSingletons.lambda19 as @Composable () -> Unit,
        text = HabitFormContent(text, 12) as @Composable () -> Unit,
    )
}

/** Asks before a running session is stopped, which withers its tree; stopping runs [onStop]. */
@Composable
fun StopConfirmDialog(open: MutableState<Boolean>, onStop: () -> Unit) {
    AlertDialog(
        onDismissRequest = { open.value = false },
        confirmButton = {
            TextButton(onClick = {
                open.value = false
                onStop()
            }, content = TimerComposableSingletons.cloudsLambda.slot())
        },
        dismissButton = {
            TextButton(onClick = { open.value = false }, content = TimerComposableSingletons.breathingLambda.slot())
        },
        title = TimerComposableSingletons.stopTitleLambda as @Composable () -> Unit,
        text = TimerComposableSingletons.stopBodyLambda as @Composable () -> Unit,
    )
}

/**
 * The break's exercises over the timer route, once a break runs: choosing one hands its index to
 * [onOpenExercise]; closing the dialog lets the break run on under the timer.
 */
@Composable
fun BreakExercises(viewModel: PomodoroViewModel, onOpenExercise: (Int) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val engine = viewModel.engine
    val shown = remember(state.phase, state.kind) { mutableStateOf(true) }
    if (state.phase != TimerStatus.RUNNING || state.kind == TimerPhase.WORK || !shown.value) return
    BreakDialog(
        state = state,
        onStart = { engine.submitCommand(StartWorkSuspend(engine, null)) },
        onPause = remember(viewModel) { ZeroArgCallbackAdapter(0, viewModel, PomodoroViewModel::class.java, "onPause", "onPause()V", 0, 25) as () -> Unit },
        onReset = { engine.submitCommand { engine.onFocusLost() } },
        onBreak = { shown.value = false },
        modifier = Modifier,
        onOpenExercise = {
            shown.value = false
            onOpenExercise(it)
        },
    )
}

/**
 * The running session's bar above the tabs: progress, time left, skip break, pause or resume,
 * and stop (asked first; the tree withers and the timer returns to idle, its habit unlinked).
 * Tapping it opens the timer ([onOpen]); once the session has ended it can be closed.
 */
@Composable
fun TimerBar(onOpen: () -> Unit, viewModel: FocusEngineViewModel = viewModel()) {
    val state = remember { mutableStateOf(viewModel.stateFlow.value) }
    LaunchedEffect(viewModel) { viewModel.stateFlow.collect { state.value = it } }
    val engine = viewModel.engine
    // A completion left pending, or a deadline passed while the timer was away, is settled first.
    LaunchedEffect(viewModel) { ZeroArgCallbackAdapter(0, viewModel, FocusEngineViewModel::class.java, "settle", "settle()V", 0, 28).invoke() }
    val expanded = rememberSaveable { mutableStateOf(true) }
    val confirmStop = remember { mutableStateOf(false) }
    val current = state.value
    val running = current.phase == TimerStatus.RUNNING
    LaunchedEffect(running) { if (running) expanded.value = true }
    if (confirmStop.value) {
        StopConfirmDialog(confirmStop) {
            engine.submitCommand { engine.onFocusLost() }
            TimerResetAction(viewModel, { confirmStop.value = false }, 0).invoke()
        }
    }
    if (current.phase == TimerStatus.IDLE || !expanded.value) return
    val left = String.format(Locale.US, "%02d:%02d", current.remainingSeconds / 60, current.remainingSeconds % 60)
    val subtitle = when {
        current.phase == TimerStatus.DONE -> stringResource(R.string.forest_grown)
        current.phase == TimerStatus.DEAD -> stringResource(R.string.forest_withered)
        current.isPaused -> stringResource(R.string.notif_title_paused, left)
        current.kind == TimerPhase.WORK -> stringResource(R.string.notif_title_work, left)
        current.kind == TimerPhase.BREAK -> stringResource(R.string.notif_title_break, left)
        else -> stringResource(R.string.notif_title_long, left)
    }
    TimerScreenContent(
        state = current,
        onClick = onOpen,
        showExtras = running,
        onSkipBreak = { engine.submitCommand(StartWorkSuspend(engine, null)) },
        onBreakAction = { engine.submitCommand(TimerAdvanceCoroutine(engine)) },
        onPrimaryAction = remember(viewModel) { TimerWorkStartAction(viewModel, state, confirmStop, 0) as () -> Unit },
        title = current.habit?.title ?: stringResource(R.string.timer_cycle_title),
        subtitle = subtitle,
        expanded = expanded,
    )()
}

/**
 * One chip per length in [options], the [selected] one marked; with a [customRange] a last chip
 * asks for any length in that range.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DurationPicker(
    title: String,
    options: List<Int>,
    selected: Int,
    onSelect: (Int) -> Unit,
    enabled: Boolean,
    customRange: IntRange? = null,
) {
    val showCustom = remember { mutableStateOf(false) }
    val choose: (Int) -> Unit = { if (enabled) onSelect(it) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FlowRowSelectionContent(options, customRange != null, selected, choose, showCustom)(this)
        }
    }
    if (showCustom.value && customRange != null) {
        val text = remember { mutableStateOf(selected.toString()) }
        val value = text.value.toIntOrNull()?.takeIf { it in customRange }
        AlertDialog(
            onDismissRequest = { showCustom.value = false },
            confirmButton = {
                TextButton(enabled = value != null, onClick = {
                    value?.let(choose)
                    showCustom.value = false
                }, content = TimerActionButtons.addConfirmButton.content())
            },
            dismissButton = {
                TextButton(onClick = { showCustom.value = false }, content = TimerActionButtons.cancelDialogButton.content())
            },
            title = { Text(title) },
            text = {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it.filter(Char::isDigit).take(4) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            },
        )
    }
}
