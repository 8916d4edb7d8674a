/*
 * Provides a zero-argument callback that holds five untyped slots and a kind number. When invoked,
 * it casts the slots back to the types that kind expects and runs one UI action: register or log
 * in, share an invite bitmap, switch the biometric lock, import previewed schedule items as tasks,
 * apply a reminder date or repeat choice from a dialog, reschedule a task, or launch a share
 * coroutine. Each secondary constructor fixes the kind and places its typed arguments into the
 * slots, so the meaning of a slot depends on the kind. Kind 0, and any kind other than 0 to 6, has
 * no typed constructor and must be built through the primary constructor with matching slot
 * contents.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder

import app.schedule.BiometricAuthCallback
import app.habit.nav.ViewModelActionLambda
import app.schedule.ScheduleEntry as TaskPreview
import app.schedule.Parity as WeekType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.settings.ui.SettingsViewModel

import app.export.PdfExporter

import app.task.ui.TaskUnit as RepeatOption
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.task.ui.ShareSummaryCoroutine
import app.task.ui.TasksUiState
import tasks.TaskScheduler
import app.task.ui.RepeatMode as WeekParity

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * Slot types are checked only by the casts inside invoke, so a mismatch between kind and slot
 * contents shows up as a ClassCastException when the action runs, not when it is built.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ViewActionTask(
    val target: Any?,
    val state: Any?,
    val primary: Any?,
    val secondary: Any?,
    val extra: Any?,
    val kind: Int,
) : () -> Unit {

    /**
     * Kind 3: state holds the parity chosen on screen, and it is read when the action runs, not
     * when it is built.
     */
    constructor(
        target: (List<Task>) -> Unit,
        primary: List<TaskPreview>,
        secondary: () -> Unit,
        extra: LocalDate,
        state: MutableState<WeekParity>,
    ) : this(target, state, primary, secondary, extra, 3)

    /**
     * Kind 4: primary is the dialog's visibility flag, and extra receives the reminder's day
     * offset.
     */
    constructor(
        target: DatePickerState,
        secondary: LocalDate,
        state: MutableState<LocalTime>,
        extra: MutableIntState,
        primary: MutableState<Boolean>,
    ) : this(target, state, primary, secondary, extra, 4)

    /**
     * Kind 5: state is the draft option, primary the committed one, secondary the typed count
     * text, extra the stored count, and target the visibility flag.
     */
    constructor(
        state: MutableState<RepeatOption>,
        primary: MutableState<RepeatOption>,
        secondary: MutableState<String>,
        extra: MutableState<String>,
        target: MutableState<Boolean>,
    ) : this(target, state, primary, secondary, extra, 5)

    /**
     * Kind 1: the three strings are passed on to shareBitmap in the same order.
     */
    constructor(
        state: MutableState<Bitmap?>,
        target: Context,
        primary: String,
        secondary: String,
        extra: String,
    ) : this(target, state, primary, secondary, extra, 1)

    /**
     * Kind 2: the Context goes in primary because target is taken by the view model.
     */
    constructor(
        target: SettingsViewModel,
        primary: Context,
        state: MutableState<Boolean>,
        secondary: String,
        extra: String,
    ) : this(target, state, primary, secondary, extra, 2)

    /**
     * Kind 6: state is an optional override date, and secondary is cleared after rescheduling.
     */
    constructor(
        target: TaskScheduler,
        extra: Task,
        state: MutableState<LocalDate?>,
        primary: MutableState<TasksUiState>,
        secondary: MutableState<Task?>,
    ) : this(target, state, primary, secondary, extra, 6)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (kind) {
            // ─── Register or log in ─────────────────────────────────────────
            0 -> {
                // state decides between register (true) and log in (false).
                val isRegister = (state as MutableState<Boolean>).value
                val viewModel = target as AccountViewModel
                val email = primary as MutableState<String>
                val password = secondary as MutableState<String>
                if (isRegister) {
                    val name = extra as MutableState<String>
                    // Email and name are trimmed, but the password is passed exactly as typed. The
                    // second argument is true here and false for login.
                    viewModel.runAndNotify(
                        RegisterAction(
                            viewModel,
                            email.value.trim(),
                            password.value,
                            name.value.trim(),
                        ),
                        true,
                    )
                } else {
                    viewModel.runAndNotify(LoginAction(viewModel, email.value.trim(), password.value), false)
                }
            }
            // ─── Share the invite bitmap ─────────────────────────────────
            1 -> {
                // Nothing happens until a bitmap has been produced.
                val bmp = (state as MutableState<Bitmap?>).value ?: return
                PdfExporter().shareBitmap(
                    target as Context,
                    bmp,
                    "grove-invite",
                    primary as String,
                    secondary as String,
                    extra as String,
                )
            }
            // ─── Turn the biometric lock off, or authenticate first ──────
            2 -> {
                // When the state is true, secretMode.flag is set to false directly with no
                // authentication. Otherwise a prompt is shown, and onSuccess runs only through the
                // callback.
                val isEnrolled = (state as MutableState<Boolean>).value
                val viewModel = target as SettingsViewModel
                if (isEnrolled) {
                    viewModel.secretMode.flag.value = false
                } else {
                    val ctx = primary as Context
                    // BiometricPrompt needs a FragmentActivity, so any other context ends the
                    // action silently.
                    val activity = ctx as? FragmentActivity ?: return
                    val onSuccess = ViewModelActionLambda(viewModel, 3)
                    val title = secondary as String
                    val subtitle = extra as String
                    // Allowing DEVICE_CREDENTIAL lets a PIN, pattern or password stand in for a
                    // weak biometric.
                    val authenticators = BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                    // If neither kind of authentication is available, no prompt appears and no
                    // state changes.
                    if (BiometricManager.from(activity).canAuthenticate(authenticators) ==
                        BiometricManager.BIOMETRIC_SUCCESS
                    ) {
                        val executor = ContextCompat.getMainExecutor(activity)
                        val prompt = BiometricPrompt(activity, executor, BiometricAuthCallback(onSuccess, {}))
                        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(title)
                            .setSubtitle(subtitle)
                            .setAllowedAuthenticators(authenticators)
                            .build()
                        prompt.authenticate(promptInfo)
                    }
                }
            }
            // ─── Create tasks from the previewed items ───────────────────
            3 -> {
                val previewItems = primary as List<TaskPreview>
                val onImport = target as (List<Task>) -> Unit
                val dismiss = secondary as () -> Unit
                val week = extra as LocalDate
                onImport(
                    previewItems.map { item ->
                        val parity = (state as MutableState<WeekParity>).value
                        // Items with a date become one-off tasks on that date. Items with a
                        // weekday recur starting from week. Items with neither become one-off
                        // tasks on week.
                        val (recurrence: Recurrence, recurrenceStartDate: LocalDate?) = when {
                            item.date != null -> {
                                Recurrence.None to item.date
                            }

                            item.weekday != null -> {
                                // rule is a single-bit mask with the bit at the weekday index; for
                                // example, weekday 3 gives 1 shl 3 = 8.
                                val rule = 1 shl item.weekday
                                // The item's own week type wins over the chosen parity
                                val effectiveParity = when (item.parity) {
                                    WeekType.ODD -> WeekParity.ODD
                                    WeekType.EVEN -> WeekParity.EVEN
                                    null -> parity
                                }
                                // An item's own week type maps only to ODD or EVEN, so the error
                                // branch is reached only through the on-screen parity. It throws
                                // IllegalStateException, which aborts the whole import before
                                // onImport or dismiss runs.
                                val recurrence: Recurrence = when (effectiveParity) {
                                    WeekParity.EVERY_WEEK -> Recurrence.Weekly(rule)
                                    WeekParity.ODD -> Recurrence.BiWeekly(rule, evenWeeks = false)
                                    WeekParity.EVEN -> Recurrence.BiWeekly(rule, evenWeeks = true)
                                    else -> error("Resolve this week before creating tasks")
                                }
                                recurrence to week
                            }

                            else -> {
                                Recurrence.None to week
                            }
                        }
                        Task(
                            title = item.title,
                            note = item.note,
                            dueDate = recurrenceStartDate,
                            dueTime = item.time,
                            durationMinutes = item.durationMinutes,
                            recurrence = recurrence,
                        )
                    },
                )
                // dismiss runs only after onImport has returned.
                dismiss()
            }
            // ─── Apply the picked reminder date ──────────────────────────
            4 -> {
                // The value is null when no date was picked; the dialog then closes without
                // changing the offset.
                val millis = (target as DatePickerState).selectedDateMillis
                if (millis != null) {
                    val pickedDate =
                        Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    // The reminder is built from the base date, the picked date and the current
                    // time, but only its dayOffset is kept.
                    val reminder = TaskReminder.at(
                        secondary as LocalDate,
                        pickedDate,
                        (state as MutableState<LocalTime>).value,
                    )
                    (extra as MutableIntState).intValue = reminder.dayOffset
                }
                (primary as MutableState<Boolean>).value = false
            }
            // ─── Apply the chosen repeat option and count ────────────────
            5 -> {
                // Committing copies the draft option into primary. The count text is normalized:
                // "3" stays "3", while "0", "-2", "abc" or an empty string all become "1". The
                // flag in target is then cleared to close the dialog.
                val option = (state as MutableState<RepeatOption>).value
                (primary as MutableState<RepeatOption>).value = option
                (extra as MutableState<String>).value = (secondary as MutableState<String>).value.toIntOrNull()
                    ?.takeIf { it >= 1 }
                    ?.toString()
                    ?: "1"
                (target as MutableState<Boolean>).value = false
            }
            // ─── Reschedule the task ─────────────────────────────────────
            6 -> {
                // The override date wins when set; otherwise the date comes from the screen's
                // current TasksUiState.
                val override1 = (state as MutableState<LocalDate?>).value
                val date = override1 ?: (primary as MutableState<TasksUiState>).value.date
                (target as TaskScheduler).reschedule(
                    extra as Task,
                    date,
                )
                (secondary as MutableState<Task?>).value = null
            }
            // ─── Launch the task action in the given scope ───────────────
            else -> {
                // Covers every kind other than 0 to 6. Here state holds the Context and primary
                // holds a GraphicsLayer.
                val task = secondary as Task
                val onDone = extra as () -> Unit
                val ctx = state as Context
                val host = primary as GraphicsLayer

                // The coroutine object is built synchronously, then launched in the target scope.
                // invoke returns before it finishes, so onDone is left to the coroutine.
                val op = ShareSummaryCoroutine(
                    ctx,
                    host,
                    task,
                    onDone,
                )
                (target as CoroutineScope).launch { op.invoke() }
            }
        }
    }
}
