/*
 * Turns habits into a shareable link payload and turns such a payload back into fresh habits, with
 * the Compose screens around both directions. encodeHabits builds a compact wire packet: fields
 * that equal their defaults are left out, and the result is JSON that is compressed to Base64 and
 * wrapped by ShareLinks.codec. ImportPayload decompresses and parses a payload and rebuilds
 * habits, filling in defaults and clamping ranges. It then shows either ImportHabitList or an
 * error dialog. HabitSelectionSheet re-encodes the current selection to check that it still fits a
 * supported link, and HabitCard renders the one-line summary used in these lists.
 */
@file:JvmName("HabitTransferUiKt")

package f5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.task.ui.SheetContent
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.HabitReminderRules
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.transfer.HabitTransferCodec
import com.calrotix.app.domain.transfer.ImportResult
import com.calrotix.app.domain.transfer.TransferDefaults
import app.onboarding.AppUtils
import taskscreen.AddressChecker
import com.calrotix.app.taskscreen.ShareLinks
import com.calrotix.app.util.compressToBase64
import com.calrotix.app.util.decompressFromBase64
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.UUID

@Composable
fun HabitCard(habit: Habit, modifier: Modifier = Modifier, showNote: Boolean = false) {
    // Labels run Monday to Sunday, so index i matches bit i of daysMask: a mask of 5 (bits 0 and
    // 2) yields "Mon, Wed".
    val weekdays = listOf(
        R.string.wd_mon,
        R.string.wd_tue,
        R.string.wd_wed,
        R.string.wd_thu,
        R.string.wd_fri,
        R.string.wd_sat,
        R.string.wd_sun,
    ).map { stringResource(it) }

    val items = buildList {
        add(
            if ((habit.daysMask and 0x7f) == 0x7f) {
                stringResource(R.string.task_rec_daily)
            } else {
                weekdays
                    .filterIndexed { index, _ -> (habit.daysMask and (1 shl index)) != 0 }
                    .joinToString(", ")
            },
        )
        // Checkbox adds nothing, so the summary is the days, then an optional goal or duration,
        // then an optional time.
        when (val progress = habit.progressType) {
            ProgressType.Checkbox -> {}
            is ProgressType.Counter -> add(stringResource(R.string.hxfer_goal, progress.target))
            is ProgressType.Pomodoro -> add(stringResource(R.string.habit_duration_min, progress.minutes))
        }
        habit.scheduledTime?.let {
            // The short localized style follows the device locale, so the same time can read as
            // 07:30 or 7:30 AM.
            add(it.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
        }
    }

    Column(modifier = modifier) {
        Text(
            "${habit.emoji} ${habit.title}",
            style = MaterialTheme.typography.bodyLarge,
            maxLines = if (showNote) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            items.joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        if (showNote && habit.note.isNotBlank()) {
            Text(
                habit.note.trim(),
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun ImportPreviewSheet(habits: List<Habit>, onDismiss: () -> Unit) {
    // Encoding runs again only when the habit list changes, and an encoding failure leaves the
    // dialog with an empty link.
    val payload = remember(habits) { runCatching { encodeHabits(habits) }.getOrDefault("") }
    val first = habits.firstOrNull()

    AppUtils.QrShareDialog(
        link = payload,
        title = habits.singleOrNull()?.let { "${it.emoji} ${it.title}" } ?: stringResource(R.string.hxfer_card_count, habits.size),
        subtitle = stringResource(R.string.hxfer_card_subtitle),
        preview = if (habits.size > 1) {
            habits.joinToString(" · ") { "${it.emoji} ${it.title}" }
        } else {
            // With zero or one habit the preview is the first note, or empty when there is no
            // habit.
            first?.note.orEmpty()
        },
        imageDescription = stringResource(R.string.hxfer_header_desc),
        shareText = stringResource(R.string.hxfer_share_text, payload),
        fileNamePrefix = "grove-habits",
        onDismiss = onDismiss,
    )
}

@Composable
fun ImportPayload(
    payload: String?,
    onConsumed: () -> Unit,
    onImport: (List<Habit>) -> Unit,
) {
    // A null payload renders nothing, so no dialog or sheet appears until one arrives.
    if (payload == null) {
        return
    }

    // Keyed on the payload so that recomposition does not regenerate the random ids and the
    // timestamp, or decode again.
    val result = remember(payload) {
        // Any failure while decompressing, decoding bytes or parsing JSON becomes null and then
        // the Invalid result.
        val packet = runCatching {
            TransferDefaults.json.decodeFromString(
                HabitTransferCodec.Packet.serializer(),
                payload.decompressFromBase64().decodeToString(),
            )
        }.getOrNull()

        when {
            packet == null -> ImportResult.Invalid
            // Packets from a newer format than 2 are not understood.
            packet.v > 2 ->
                ImportResult.VersionTooNew
            else -> {
                val defaultType = TransferDefaults.defaultTreeType
                val now = LocalDateTime.now()
                // Habits with blank names are dropped, and every other wire entry becomes a new
                // Habit.
                val habits = packet.h.filter { it.n.isNotBlank() }.map { wire ->
                    val treeType = wire.t
                        ?.let { typeName -> TreeType.values().firstOrNull { it.name == typeName } }
                        ?.takeIf { it in TreeType.common() }
                        ?: defaultType
                    val isCounter = wire.pk == "C"
                    val isPomodoro = wire.pk == "P"
                    val progressType = when {
                        // The counter target defaults to 1 and the Pomodoro length to 25, clamped
                        // to 1..1440 and 5..1440; a Pomodoro pv of 3 becomes 5.
                        isCounter -> ProgressType.Counter((wire.pv ?: 1).coerceIn(1, 1440))
                        isPomodoro -> ProgressType.Pomodoro((wire.pv ?: 25).coerceIn(5, 1440))
                        else -> ProgressType.Checkbox
                    }
                    // A missing mask means every day, and extra bits are cut off: 0x1FF becomes
                    // 0x7f. A result of 0 is turned into 127 below.
                    val daysMask = (wire.d ?: 127) and 0x7f
                    val color = wire.c
                        ?.let { categoryName -> HabitColor.values().firstOrNull { it.name == categoryName } }
                        ?: HabitColor.SAGE
                    val kind = wire.k
                        ?.let { kindName -> HabitKind.values().firstOrNull { it.name == kindName } }
                        ?: HabitKind.GENERIC
                    val emoji = wire.e?.takeIf { it.isNotBlank() } ?: "🌿"
                    val exercises = wire.x.orEmpty()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                    // An unparsable time becomes null instead of failing the import.
                    val scheduledTime = wire.h?.let { runCatching { LocalTime.parse(it) }.getOrNull() }
                    // A duration outside 1..1440 is dropped rather than clamped.
                    val durationMinutes = wire.m?.takeIf { it in 1..1440 }

                    // Each import gets new random ids and the same createdAt, so no sender id is
                    // ever reused.
                    var habit = Habit(
                        id = UUID.randomUUID().toString(),
                        title = wire.n.trim(),
                        emoji = emoji,
                        color = color,
                        treeType = treeType,
                        daysMask = daysMask.takeIf { it != 0 } ?: 127,
                        progressType = progressType,
                        kind = kind,
                        note = wire.o.orEmpty().trim(),
                        exercises = exercises,
                        glassMl = (wire.g ?: 250).coerceIn(50, 1000),
                        scheduledTime = scheduledTime,
                        durationMinutes = durationMinutes,
                        createdAt = now,
                    )
                    // Encoded rules take precedence; without them, the plain reminder time list is
                    // used and entries that fail to parse are skipped.
                    val reminderRules = wire.rc
                    if (reminderRules == null) {
                        habit = habit.withReminders(
                            wire.rt.orEmpty().mapNotNull { raw ->
                                runCatching { LocalTime.parse(raw) }.getOrNull()
                            },
                        )
                    } else {
                        val rules = HabitReminderRules.parse(reminderRules)
                        habit = habit.copy(
                            reminderTimes = rules.times,
                            reminderOffsets = rules.offsets,
                            reminderRules = rules.rules,
                        )
                    }
                    habit
                }

                // A packet that parses but has only blank-named habits is still reported as
                // Invalid.
                if (habits.isNotEmpty()) {
                    ImportResult.Success(habits)
                } else {
                    ImportResult.Invalid
                }
            }
        }
    }

    when (result) {
        is ImportResult.Success -> ImportHabitList(result.habits, onConsumed) {
            // Import first, then clear the payload, so the sheet closes after the habits are
            // handed on.
            onImport(result.habits)
            onConsumed()
        }
        else -> {
            // Invalid and VersionTooNew both end here; ImportFailure receives the result to choose
            // its text.
            AlertDialog(
                onDismissRequest = onConsumed,
                confirmButton = {
                    TextButton(onClick = onConsumed) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { ImportFailure(result) },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportHabitList(
    list: List<Habit>,
    onDismiss: () -> Unit,
    onAdd: () -> Unit,
) {
    // Skipping the partial state opens the sheet fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scrollState = rememberScrollState()

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        ImportContent(scrollState, list, onDismiss, onAdd)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitSelectionSheet(
    candidates: List<Habit>,
    preselectedId: String?,
    onDismiss: () -> Unit,
    onShow: (List<Habit>) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saveable state keeps the chosen ids across configuration changes and starts with the
    // preselected id when there is one.
    val selectedIds = rememberSaveable { mutableStateOf(listOfNotNull(preselectedId)) }
    // The selection is rebuilt from candidates on each recomposition, so an id with no matching
    // candidate selects nothing.
    val selected = candidates.filter { selectedIds.value.contains(it.id) }
    // Whether the selection still fits into a shareable link.
    val selectable = remember(selected) {
        // An empty selection counts as selectable, and an encoding error counts as not fitting.
        selected.isEmpty() || runCatching {
            AddressChecker.isSupportedLink(encodeHabits(selected))
        }.getOrDefault(false)
    }
    val scrollState = rememberScrollState()

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // SheetContent receives a fresh ArrayList copy of the current selection.
        SheetContent(scrollState, candidates, selectedIds, ArrayList(selected), selectable, onShow).invoke(this)
    }
}

fun encodeHabits(list: List<Habit>): String {
    // Reminder offsets, rules or more than 8 reminder times need format version 2.
    val version = if (list.any { it.reminderOffsets.isNotEmpty() || it.reminderRules.isNotEmpty() || it.reminderTimes.size > 8 }) {
        2
    } else {
        1
    }
    // Fields equal to the import defaults (all days, 250 ml, GENERIC, blank text) are sent as
    // null, and the decoder restores those same defaults.
    val packet = HabitTransferCodec.Packet(
        v = version,
        h = list.map { habit ->
            val progressCode: String?
            val progressValue: Int?
            when (val progressType = habit.progressType) {
                ProgressType.Checkbox -> {
                    progressCode = null
                    progressValue = null
                }
                is ProgressType.Counter -> {
                    progressCode = "C"
                    progressValue = progressType.target
                }
                is ProgressType.Pomodoro -> {
                    progressCode = "P"
                    progressValue = progressType.minutes
                }
            }
            HabitTransferCodec.WireHabit(
                n = habit.title,
                e = habit.emoji.takeIf { it.isNotBlank() },
                c = habit.color.name,
                t = habit.treeType.name,
                d = habit.daysMask.takeIf { it != 127 },
                pk = progressCode,
                pv = progressValue,
                k = habit.kind.takeIf { it != HabitKind.GENERIC }?.name,
                o = habit.note.takeIf { it.isNotBlank() },
                x = habit.exercises.takeIf { it.isNotEmpty() },
                g = habit.glassMl.takeIf { it != 250 },
                h = habit.scheduledTime?.withSecond(0)?.withNano(0)?.toString(),
                m = habit.durationMinutes,
                rt = habit.reminderTimes.takeIf { it.isNotEmpty() }
                    ?.map { it.withSecond(0).withNano(0).toString() },
                rc = HabitReminderRules.encode(habit).takeIf { it.isNotEmpty() },
            )
        },
    )
    // The packet goes from JSON to UTF-8 bytes, is compressed to Base64, and is finally wrapped by
    // ShareLinks.codec.
    return ShareLinks.codec.wrap(TransferDefaults.json.encodeToString(HabitTransferCodec.Packet.serializer(), packet).toByteArray().compressToBase64())
}
