package app.habit.nav

import app.engine.TaskOccurrence
import app.task.ui.SoonEntry
import app.task.ui.GoalItem
import com.calrotix.app.domain.model.MoneyTransaction
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import Z1.H_2
import Z1.V_2
import Z1.i_2
import java.time.LocalDate

/**
 * Each kind is an independent function whose input type is fixed by kind. A wrong type throws
 * ClassCastException. Builder kinds return Unit, and the others return a derived value.
 */
class NavLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p1 as i_2
                p.a()
                return Unit
            }
            1 -> {
                val p = p1 as i_2
                p.a()
                return Unit
            }
            2 -> {
                val p = p1 as i_2
                p.a()
                return Unit
            }
            3 -> {
                val p = p1 as i_2
                p.a()
                // After p.a(), the field c of p.a is cleared to an empty string and a is set true.
                // Kinds 3 and 4 are identical.
                val arg = p.a
                arg.c = ""
                arg.a = true
                return Unit
            }
            4 -> {
                val p = p1 as i_2
                p.a()
                val arg = p.a
                arg.c = ""
                arg.a = true
                return Unit
            }
            5 -> {
                val p = p1 as H_2
                p.b = true
                return Unit
            }
            6 -> {
                val p = p1 as H_2
                // Pop the timer route inclusively before navigating.
                if (U5.s_2.o0("timer?habitId={habitId}").not()) {
                    p.e = "timer?habitId={habitId}"
                    p.d = -1
                    p.f = false
                    val navOptions = V_2()
                    navOptions.a = true
                    p.f = navOptions.a
                    p.g = navOptions.b
                    p.b = true
                    return Unit
                }
                // Reached only when o0 returns true for the literal route. In that case p is left
                // unconfigured and the call throws.
                throw IllegalArgumentException("Cannot pop up to an empty route")
            }
            7 -> {
                val p = p1 as H_2
                if (U5.s_2.o0("timer?habitId={habitId}").not()) {
                    p.e = "timer?habitId={habitId}"
                    p.d = -1
                    p.f = false
                    val navOptions = V_2()
                    navOptions.a = true
                    p.f = navOptions.a
                    p.g = navOptions.b
                    p.b = true
                    return Unit
                }
                throw IllegalArgumentException("Cannot pop up to an empty route")
            }
            8 -> {
                val s = p1 as String
                // Kinds 8 and 10 are identical. Both pass M0(s) as a string to R0 together with
                // '#', '-', '*', '>' and space.
                return U5.s_2.R0(U5.s_2.M0(s).toString(), '#', '-', '*', '>', ' ')
            }
            9 -> {
                val noteVersion = p1 as NoteVersion
                return noteVersion.versionId
            }
            10 -> {
                val s = p1 as String
                return U5.s_2.R0(U5.s_2.M0(s).toString(), '#', '-', '*', '>', ' ')
            }
            11 -> {
                // The number is ignored and every Int yields "---". A non-Int still throws at the
                // cast.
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
                val p = p1 as C5.g_2?
                return if (p is X5.x_2) p else null
            }
            15 -> {
                val datePill = p1 as T.I4_2
                // Every value except Hidden counts as true.
                if (datePill != T.I4_2.Hidden) return true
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
                // Checked only by the cast. The result is always Unit.
                p1 as LocalDate
                return Unit
            }
            19 -> {
                val goalItem = p1 as GoalItem
                // A task id "42" gives the string "goal-42".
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
                // Inverted, so entries that are not overdue give true.
                return p.overdue.not()
            }
            23 -> {
                val p = p1 as TaskOccurrence
                return p.sortKey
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
                val match = p1 as U5.j
                return Note.fromMatch(match)
            }
            27 -> {
                val s = p1 as String
                return NoteVersion.mapLine(s)
            }
            28 -> {
                val p = p1 as LocalDate
                return Task.isoDayOfWeek(p)
            }
            else -> {
                val p = p1 as TaskReminder
                return TaskReminder.fireAtKey(p)
            }
        }
    }
}
