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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.TreeType
import java.util.Locale

/** Work lengths, in minutes, offered before a focus session starts. */
@JvmField
val FOCUS_PRESETS = listOf(15, 25, 45, 60)

/** A button's content drawn by one of the shared [TimerActionButtons]. */
private fun TimerActionButtons.content() = this as @Composable RowScope.() -> Unit

/**
 * The focus timer route: the growing tree, the time left and the actions of the current phase.
 * Every action is a command to the timer engine, which runs them one at a time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerScreen(onBack: () -> Unit, onOpenNotes: () -> Unit, onMinimize: () -> Unit, viewModel: PomodoroViewModel) {
    val state by viewModel.uiState.collectAsState()
    val engine = viewModel.engine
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
                onPause = { engine.submitCommand(TimerAdvanceCoroutine(engine)) },
                onGiveUp = { engine.submitCommand { engine.onFocusLost() } },
                onExtend = { minutes -> engine.submitCommand { engine.extendTimeout(minutes) } },
                onSkipBreak = { engine.submitCommand(StartWorkSuspend(engine, null)) },
                onDone = { engine.submitCommand { engine.resetToIdle(keepCycles = true, clearHabit = false) } },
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
 * when idle; pause or resume, give up and +5 minutes during work; pause or resume and skip during
 * a break; one more or done once a session has ended.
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
                state.kind == TimerPhase.WORK -> {
                    Button(onClick = onPause, content = pauseLabel.content())
                    OutlinedButton(onClick = onGiveUp, content = TimerActionButtons.giveUpButton.content())
                    AddMinutesRow(onExtend)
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
            AddMinutesRow(onExtend)
        }
    }
}

/** Adds five minutes to the running work phase. */
@Composable
fun AddMinutesRow(onAdd: (Int) -> Unit) {
    TextButton(onClick = { onAdd(5) }, content = TimerActionButtons.addFiveButton.content())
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
