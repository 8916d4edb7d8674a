/*
 * Converts each value from an upstream flow into another form chosen by the integer kind, then
 * passes the result to the wrapped downstream collector. The kinds cover filtering events, turning
 * Compose sizes and constraints into image sizes, picking fields out of AppSettings and
 * TimerUiState, mapping lists of database entities to domain models, and reading a DataStore
 * Preferences snapshot into AppSettings or a single value. The kind is fixed when the object is
 * built and is checked on every emit. Each branch casts the value to the type it expects, so a
 * value of the wrong type makes emit throw ClassCastException.
 */
package flow

import androidx.datastore.preferences.core.Preferences
import app.data.mapper.EntityMappers
import app.habit.ui.UiPrefs
import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import app.timer.TimerStatus
import app.timer.TimerUiState
import app.ui.tasks.toNote
import app.ui.tasks.toNoteVersion
import app.update.updateCheckEnabled
import com.calrotix.app.data.local.entity.ChallengeEntity
import com.calrotix.app.data.local.entity.FocusSessionEntity
import com.calrotix.app.data.local.entity.HabitCompletionEntity
import com.calrotix.app.data.local.entity.HabitEntity
import com.calrotix.app.data.local.entity.NoteEntity
import com.calrotix.app.data.local.entity.NoteVersionEntity
import com.calrotix.app.data.local.entity.TaskEntity
import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.JoinedChallenge
import com.calrotix.app.domain.model.MoneyTransaction
import com.calrotix.app.domain.model.MoneyTransactionSource
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.SharingPrefs
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.TodayHeaderStyle
import com.calrotix.app.domain.model.UiStyle
import androidx.compose.ui.unit.Constraints
import app.ui.dimension.DimensionType
import app.ui.dimension.PxDimension
import app.ui.dimension.UndefinedDimension
import app.ui.dimension.Size as ImageSize
import event.AcceptedEvent
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import kotlin.math.roundToInt
import java.time.LocalDate

// Maps each upstream value according to kind before forwarding it downstream.
public class FlowMappingCollector(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    /**
     * This constructor always selects kind 20, which turns Preferences into AppSettings. The
     * repository argument is neither stored nor read.
     */
    constructor(downstream: FlowCollector<Any?>, repository: SettingsRepositoryImpl) : this(downstream, 20)

    /**
     * Suspends until downstream.emit returns, so a slow downstream collector slows the upstream
     * too. Kinds 0, 1, 2, 4 and 6 can drop a value; every other kind emits exactly once per value.
     */
    override suspend fun emit(value: Any?) {
        // t stands in for any side that has no pixel count. Kinds 1 and 2 use it.
        val t = UndefinedDimension.UNDEFINED
        when (kind) {
            // Any value that is not an AcceptedEvent is dropped without error, and null is dropped
            // too.
            0 -> { if (value is AcceptedEvent) downstream.emit(value) }
            1 -> {
                // A null value throws here, because the cast is to a non-null Size.
                val packed = value as Size
                // An unspecified size maps to the original size
                val size: ImageSize? = if (packed.isUnspecified)
                    ImageSize.ORIGINAL
                else {
                    val unresolved: DimensionType = DimensionType.FIT
                    // Both sides must be at least 0.5 so that rounding gives at least 1 px. For
                    // example, 0.4 x 100 emits nothing, while 100.6 x infinity becomes 101 px by
                    // t. A NaN side fails this comparison as well, so it also drops the value.
                    if (packed.width >= 0.5 && packed.height >= 0.5) ImageSize(
                        if (packed.width.isInfinite() || packed.width.isNaN()) t
                        else PxDimension(packed.width.roundToInt()),
                        if (packed.height.isInfinite() || packed.height.isNaN()) t
                        else PxDimension(packed.height.roundToInt())
                    )
                    else null
                }
                // A null size means the area was too small, and nothing is sent downstream for it.
                if (size != null) downstream.emit(size)
            }
            2 -> {
                val packed = value as Constraints
                val unresolved: DimensionType = DimensionType.FIT
                // When the constraints are zero, nothing is emitted at all. Otherwise a side without
                // a bounded maximum falls back to t.
                if (!packed.isZero) {
                    // Only the maximum of each side is used and the minimums are ignored. For
                    // example, min width 100, max width 300 and unbounded height become 300 px by
                    // t.
                    downstream.emit(
                        ImageSize(
                            if (packed.hasBoundedWidth) PxDimension(packed.maxWidth) else t,
                            if (packed.hasBoundedHeight) PxDimension(packed.maxHeight) else t
                        )
                    )
                }
            }
            // Equal values are not filtered out, so every settings update emits this Boolean
            // again, even when it has not changed.
            3 -> downstream.emit((value as AppSettings).preservePreviewIndents)
            // Kind 4 passes any non-null value through unchanged, whatever its type.
            4 -> if (value != null) downstream.emit(value)
            5 -> {
                val s = value as AppSettings
                // The arguments are positional, so their order must match the parameter order of
                // the UiPrefs constructor.
                downstream.emit(UiPrefs(s.todayTimeline, s.todayHeaderStyle, s.vacationFrom, s.vacationUntil, s.weekStartMonday))
            }
            // Timer states are held back while a restore is in progress. After that, the whole
            // state object is forwarded as it is.
            6 -> if (!(value as TimerUiState).isRestoring) downstream.emit(value)
            // The result is true only when phase is the same object as TimerStatus.RUNNING,
            // compared by reference.
            7 -> downstream.emit((value as TimerUiState).phase === TimerStatus.RUNNING)
            // Kinds 8 to 10 each forward a single Boolean taken from the settings.
            8 -> downstream.emit((value as AppSettings).comebackRemindersEnabled)
            9 -> downstream.emit((value as AppSettings).weeklySummaryEnabled)
            10 -> downstream.emit((value as AppSettings).eveningSummaryEnabled)
            // startedAt is stored as a day count since the epoch, so a stored 1 becomes the day
            // after the epoch. updatedAt is passed through unconverted.
            11 -> downstream.emit((value as List<ChallengeEntity>).map {
                JoinedChallenge(it.id, it.templateId, LocalDate.ofEpochDay(it.startedAt), it.updatedAt)
            })
            // Kinds 12 and 13 map habits in exactly the same way.
            12 -> downstream.emit((value as List<HabitEntity>).map(EntityMappers::toHabit))
            13 -> downstream.emit((value as List<HabitEntity>).map(EntityMappers::toHabit))
            14 -> downstream.emit((value as List<HabitCompletionEntity>).map {
                HabitCompletion(it.habitId, LocalDate.ofEpochDay(it.date), it.count)
            })
            // An empty entity list gives an empty list downstream, not a dropped value.
            15 -> downstream.emit((value as List<NoteEntity>).map(NoteEntity::toNote))
            16 -> downstream.emit((value as List<NoteVersionEntity>).map(NoteVersionEntity::toNoteVersion))
            17 -> downstream.emit((value as List<FocusSessionEntity>).map(EntityMappers::toFocusSession))
            18 -> downstream.emit((value as List<TaskMoneyTransactionEntity>).map {
                // valueOf throws on a name it does not know, so any stored source string that is
                // not a current constant becomes MANUAL instead of failing the whole list.
                MoneyTransaction(
                    it.id, it.taskId, it.delta,
                    runCatching { MoneyTransactionSource.valueOf(it.source) }.getOrDefault(MoneyTransactionSource.MANUAL),
                    EntityMappers.toLocalDateTime(it.createdAt)
                )
            })
            19 -> downstream.emit((value as List<TaskEntity>).map(EntityMappers::toTask))
            20 -> {
                // Every key is optional. A missing key falls back to a fixed default, and enums
                // are stored as names. A name that no longer parses goes to the same default as a
                // missing key, so an unreadable preference never stops settings from loading.
                val prefs = value as Preferences
                // These defaults are used for any missing pomodoro key, so a fresh store gives the
                // same pomodoro values as the default constructor.
                val d = PomodoroSettings()
                // uiStyle is always AURORA, whatever is stored. The vacation dates stay null when
                // their keys are absent. The evening summary default of 1200 minutes is 20 hours,
                // and the water interval default of 120 minutes is two hours.
                val settings = AppSettings(
                    theme = prefs[SettingsKeys.themeKey]?.let { runCatching { ThemeOption.valueOf(it) }.getOrNull() } ?: ThemeOption.FOREST,
                    font = prefs[SettingsKeys.fontKey] ?: "default",
                    pomodoro = PomodoroSettings(
                        workMinutes = prefs[SettingsKeys.pomodoroWorkKey] ?: d.workMinutes,
                        breakMinutes = prefs[SettingsKeys.pomodoroBreakKey] ?: d.breakMinutes,
                        longBreakMinutes = prefs[SettingsKeys.pomodoroLongBreakKey] ?: d.longBreakMinutes,
                        longBreakEvery = prefs[SettingsKeys.pomodoroLongEveryKey] ?: d.longBreakEvery,
                        autoCycle = prefs[SettingsKeys.pomodoroAutoCycleKey] ?: d.autoCycle,
                        soundEnabled = prefs[SettingsKeys.pomodoroSoundKey] ?: d.soundEnabled,
                        beepOnSpeaker = prefs[SettingsKeys.pomodoroBeepSpeakerKey] ?: d.beepOnSpeaker,
                        pauseOnCall = prefs[SettingsKeys.pomodoroPauseOnCallKey] ?: d.pauseOnCall
                    ),
                    sharing = SharingPrefs(
                        focus = prefs[SettingsKeys.shareFocusKey]?.let { runCatching { ShareScope.valueOf(it) }.getOrNull() } ?: ShareScope.SUMMARY_ONLY,
                        sport = prefs[SettingsKeys.shareSportKey]?.let { runCatching { ShareScope.valueOf(it) }.getOrNull() } ?: ShareScope.NOBODY,
                        showHabitNames = prefs[SettingsKeys.shareHabitNamesKey] ?: false
                    ),
                    rolloverTasks = prefs[SettingsKeys.rolloverTasksKey] ?: true,
                    todayTimeline = prefs[SettingsKeys.todayTimelineKey] ?: false,
                    isPremium = prefs[SettingsKeys.isPremiumKey] ?: false,
                    uiStyle = UiStyle.AURORA,
                    onboardingSeen = prefs[SettingsKeys.onboardingSeenKey] ?: false,
                    lastSeenFeatureVersion = prefs[SettingsKeys.featureSeenKey] ?: 0,
                    waterRemindersEnabled = prefs[SettingsKeys.waterRemindersKey] ?: true,
                    waterReminderIntervalMin = prefs[SettingsKeys.waterIntervalMinKey] ?: 120,
                    comebackRemindersEnabled = prefs[SettingsKeys.comebackRemindersKey] ?: true,
                    weeklySummaryEnabled = prefs[SettingsKeys.weeklySummaryKey] ?: true,
                    eveningSummaryEnabled = prefs[SettingsKeys.eveningSummaryKey] ?: false,
                    eveningSummaryMinuteOfDay = prefs[SettingsKeys.eveningSummaryMinuteKey] ?: 1200,
                    vacationFrom = prefs[SettingsKeys.vacationFromKey]?.let { LocalDate.ofEpochDay(it) },
                    vacationUntil = prefs[SettingsKeys.vacationUntilKey]?.let { LocalDate.ofEpochDay(it) },
                    preservePreviewIndents = prefs[SettingsKeys.preservePreviewIndentsKey] ?: true,
                    witheredRetentionDays = prefs[SettingsKeys.witheredRetentionDaysKey] ?: 7,
                    attachDiagnostics = prefs[SettingsKeys.attachDiagnosticsKey] ?: true,
                    weekStartMonday = prefs[SettingsKeys.weekStartMondayKey] ?: true,
                    firstUsedAt = prefs[SettingsKeys.firstUsedAtKey] ?: 0,
                    reviewPromptShown = prefs[SettingsKeys.reviewPromptShownKey] ?: false,
                    todayHeaderStyle = prefs[SettingsKeys.todayHeaderStyleKey]?.let { runCatching { TodayHeaderStyle.valueOf(it) }.getOrNull() }
                        ?: TodayHeaderStyle.STANDARD
                )
                // A new AppSettings is emitted for every Preferences snapshot, even when none of
                // the keys read here changed.
                downstream.emit(settings)
            }
            // A missing key gives an empty set. Any kind outside 0 to 21 goes to the last branch,
            // which reads the update-check flag and treats a missing key as true.
            21 -> downstream.emit((value as Preferences)[SettingsKeys.readChaptersKey] ?: emptySet<String>())
            else -> downstream.emit((value as Preferences)[updateCheckEnabled] ?: true)
        }
    }
}
