/*
 * Bundles many small one-argument functions into one class, with kind choosing which one runs.
 * Some configure route arguments and navigation options. Others pull keys, flags and values from
 * notes, tasks, occurrences, transactions and reminders. Each branch first casts p1 to the type it
 * expects, so a value of another type throws ClassCastException. Kinds 0 to 7 change the builder
 * they receive and return Unit, and the other kinds return a derived value.
 */
package app.habit.nav

import app.engine.TaskOccurrence
import app.task.ui.SoonEntry
import app.task.ui.GoalItem
import com.calrotix.app.domain.model.MoneyTransaction
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import java.time.LocalDate

/**
 * kind is fixed at construction, and any value outside 0 to 28, negative ones included, falls into
 * the reminder branch at the end.
 */
class NavLambdas(private val kind: Int) : (Any?) -> Any? {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 2 are identical: a string argument with no default, so the route has
            // to supply it.
            0 -> {
                val p = p1 as NavArgumentBuilder
                p.type = NavType.StringType
                return Unit
            }
            1 -> {
                val p = p1 as NavArgumentBuilder
                p.type = NavType.StringType
                return Unit
            }
            2 -> {
                val p = p1 as NavArgumentBuilder
                p.type = NavType.StringType
                return Unit
            }
            3 -> {
                val p = p1 as NavArgumentBuilder
                p.type = NavType.StringType
                // The argument may be left out of the route and then reads as an empty string.
                // Kinds 3 and 4 are identical.
                p.defaultValue = ""
                return Unit
            }
            4 -> {
                val p = p1 as NavArgumentBuilder
                p.type = NavType.StringType
                p.defaultValue = ""
                return Unit
            }
            5 -> {
                // launchSingleTop keeps a destination that is already on top of the back stack
                // from being pushed a second time.
                val p = p1 as NavOptionsBuilder
                p.launchSingleTop = true
                return Unit
            }
            6 -> {
                val p = p1 as NavOptionsBuilder
                // Pop the timer route inclusively before navigating.
                p.popUpTo("timer?habitId={habitId}") { inclusive = true }
                p.launchSingleTop = true
                return Unit
            }
            7 -> {
                // Same settings as kind 6, so a change to one should be copied to the other.
                val p = p1 as NavOptionsBuilder
                p.popUpTo("timer?habitId={habitId}") { inclusive = true }
                p.launchSingleTop = true
                return Unit
            }
            8 -> {
                val s = p1 as String
                // Kinds 8 and 10 are identical. Both trim s, then strip leading '#', '-', '*', '>'
                // and spaces.
                return s.trim().trimStart('#', '-', '*', '>', ' ')
            }
            9 -> {
                val noteVersion = p1 as NoteVersion
                return noteVersion.versionId
            }
            10 -> {
                val s = p1 as String
                return s.trim().trimStart('#', '-', '*', '>', ' ')
            }
            11 -> {
                // The index is only cast, never used, so every Int gives the same "---".
                p1 as Int
                return "---"
            }
            12 -> {
                val note = p1 as Note
                return note.id
            }
            13 -> {
                val s = p1 as String
                return s
            }
            14 -> {
                // A null element, or any element that is not a CoroutineDispatcher, gives null.
                val p = p1 as kotlin.coroutines.CoroutineContext.Element?
                return if (p is kotlinx.coroutines.CoroutineDispatcher) p else null
            }
            15 -> {
                val datePill = p1 as androidx.compose.material3.SheetValue
                // True for every sheet state except Hidden, such as Expanded or PartiallyExpanded.
                if (datePill != androidx.compose.material3.SheetValue.Hidden) return true
                return false
            }
            16 -> {
                val soonEntry = p1 as SoonEntry
                return soonEntry.date
            }
            17 -> {
                val soonEntry = p1 as SoonEntry
                return soonEntry.task.dueTime
            }
            18 -> {
                // The date is only cast, and Unit is returned whatever it is.
                p1 as LocalDate
                return Unit
            }
            19 -> {
                val goalItem = p1 as GoalItem
                // A task id of 42 gives the key "goal-42".
                return "goal-" + goalItem.task.id
            }
            20 -> {
                val p = p1 as MoneyTransaction
                return p.id
            }
            21 -> {
                val p = p1 as TaskOccurrence
                return p.done
            }
            22 -> {
                val p = p1 as TaskOccurrence
                // True when the occurrence is not overdue, the opposite of the overdue flag.
                return p.overdue.not()
            }
            23 -> {
                val p = p1 as TaskOccurrence
                return p.task.title
            }
            24 -> {
                val p = p1 as Task
                return p.title
            }
            25 -> {
                val s = p1 as String
                return Note.cleanTitleLine(s)
            }
            26 -> {
                val match = p1 as MatchResult
                // Returns the first capture group, so the regex must define one or this throws
                // IndexOutOfBoundsException. An optional group that did not match gives "".
                return match.groupValues[1]
            }
            27 -> {
                val s = p1 as String
                // "  a " gives "a", while an empty or whitespace-only string gives null.
                return s.trim().takeIf { it.isNotEmpty() }
            }
            28 -> {
                val p = p1 as LocalDate
                // ISO numbering runs from 1 for Monday to 7 for Sunday.
                return p.dayOfWeek.value
            }
            else -> {
                val p = p1 as TaskReminder
                // Weekly reminders turn their time of day into minutes after midnight, so 07:30
                // gives 7 * 60 + 30 = 450. Other reminders return their stored minutes unchanged.
                return if (p.isWeekly) p.time.hour * 60 + p.time.minute else p.minutes
            }
        }
    }
}
