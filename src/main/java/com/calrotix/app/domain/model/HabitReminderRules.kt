/*
 * Converts a habit's reminder settings to and from one comma-separated string. encode writes rule
 * tokens prefixed "r:", then offsets prefixed "b", then times as minutes after midnight. parse
 * sorts each token by its prefix, skips anything unparsable or out of range, and returns each list
 * deduplicated and sorted.
 */
package com.calrotix.app.domain.model

import java.time.LocalTime

/** Codage/décodage du CSV des rappels d'une habitude. */
object HabitReminderRules {
    const val MAX_OFFSET = 5_270_400

    data class Rules(val times: List<LocalTime>, val offsets: List<Int>, val rules: List<TaskReminder>)

    fun encode(habit: Habit): String = (
        habit.reminderRules.distinct().sorted().map { "r:" + TaskReminder.toToken(it) } +
            habit.reminderOffsets.distinct().sorted().map { "b$it" } +
            habit.reminderTimes.distinct().sorted().map { (it.hour * 60 + it.minute).toString() }
        ).joinToString(",")

    /** [fallbackMinuteOfDay] n'est utilisé que si le CSV est vide. */
    fun parse(csv: String, fallbackMinuteOfDay: Int? = null): Rules {
        val times = mutableListOf<LocalTime>()
        val offsets = mutableListOf<Int>()
        val rules = mutableListOf<TaskReminder>()
        // A blank string still yields one empty token below, which no branch accepts. A fallback
        // of 510 becomes 08:30.
        if (csv.isBlank() && (fallbackMinuteOfDay in 0..1439)) fallbackMinuteOfDay?.let { times += LocalTime.of(it / 60, it % 60) }
        csv.split(',').forEach { token ->
            val item = token.trim()
            when {
                item.startsWith("b") -> item.drop(1).toIntOrNull()
                    ?.takeIf { it in 0..MAX_OFFSET }
                    ?.let(offsets::add)
                item.startsWith("r:") -> TaskReminder.parseToken(item.drop(2))?.let(rules::add)
                else -> item.toIntOrNull()?.takeIf { it in 0..1439 }?.let {
                    times += LocalTime.of(it / 60, it % 60)
                }
            }
        }
        return Rules(times.distinct().sorted(), offsets.distinct().sorted(), rules.distinct().sorted())
    }
}
