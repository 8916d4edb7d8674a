package app.schedule

import android.util.Log
import kotlin.text.isWhitespace
import java.time.LocalTime

object TimeParser {

    /**
     * The lookarounds stop matches inside longer numbers or times: "119:00-20:00" does not match.
     */
    val timeRangePattern = compileRegex(
        """(?<![0-9:])([01]?[0-9]|2[0-3])[.:]([0-5][0-9])\s*-\s*([01]?[0-9]|2[0-3])[.:]([0-5][0-9])(?![0-9:])"""
    )
    val hoursRangePattern = compileRegex(
        """(?<![0-9:.])([01]?[0-9]|2[0-3])\s*-\s*([01]?[0-9]|2[0-3])(?![0-9:.])"""
    )
    val timePattern = compileRegex(
        """(?<![0-9:])([01]?[0-9]|2[0-3])[.:]([0-5][0-9])(?![0-9:])"""
    )
    /**
     * The lookahead rejects a following ':', '.' or ','. Because of this, "at 2.5h" is left to
     * hoursPattern rather than being read as 2 o'clock.
     */
    val hoursAtPattern = compileRegex(
        """(?<![A-Za-z\u0400-\u04FF0-9])(?:во|в|at)\s*([01]?[0-9]|2[0-3])(?![A-Za-z\u0400-\u04FF0-9:.,])""",
        RegexOption.IGNORE_CASE
    )
    /**
     * Длительность в часах, с поддержкой десятичной части через `.` или `,`:
     * `5ч`, `1час`, `2.5 часа`, `7 hours` и т.п. Целочисленные и дробные значения
     * нормализуются в минуты (2.5h → 150min). Не срабатывает, если перед числом
     * стоит буква или цифра (`abc1h`) или сразу после единицы идёт буква.
     */
    val hoursPattern = compileRegex(
        """(?<![A-Za-z\u0400-\u04FF0-9])([0-9]{1,2})(?:[.,]([0-9]))?\s*(?:часов|часа|час|ч|hours|hour|hrs|hr|h)(?![A-Za-z\u0400-\u04FF])""",
        RegexOption.IGNORE_CASE
    )
    val minutesPattern = compileRegex(
        """(?<![A-Za-z\u0400-\u04FF0-9])([0-9]{1,3})\s*(?:минут[а-яё]*|мин|м|minutes|minute|mins|min|m)(?![A-Za-z\u0400-\u04FF])""",
        RegexOption.IGNORE_CASE
    )
    /** «в», «во», «с», «at», «from» в конце строки — без числа после. */
    val prepositionTrailingPattern = compileRegex(
        """(?:^|\s)(?:во|в|с|at|from)\s*$""",
        RegexOption.IGNORE_CASE
    )

    /**
     * Leading '.' is stripped but trailing '.' is not, so a title keeps its final period.
     */
    val TRIM_PATTERN = compileRegex("""^[\s,;:.\-]+|[\s,;:\-]+$""")

    /**
     * Безопасный `Regex(...)`: на некорректном шаблоне пишет ошибку в лог и вернёт null,
     * и дальше `?.find(...)` просто не сработает.
     */
    fun compileRegex(pattern: String, vararg options: RegexOption): Regex? {
        val regex = runCatching { Regex(pattern, options.toSet()) }.getOrNull()
        if (regex == null) {
            // Compiling a second time is only done to recover the exception for the log.
            val error = runCatching { Regex(pattern, options.toSet()) }.exceptionOrNull()
            Log.e("Grove", "safeRegex: не скомпилировалась регулярка: $pattern", error)
        }
        return regex
    }

    /**
     * With isStart, a preposition directly before the match is cut too. For "call at 19:00", the
     * result is "call " plus a space. The space joining head and tail is always inserted, and
     * parse collapses repeats later.
     */
    fun stripMatchedText(s: String, range: IntRange, isStart: Boolean): String {
        val cutFrom = if (isStart) {
            // Проверяем префикс текста до диапазона: может в нём притаился
            // временной предлог ("в 19:00 встреча" -> удаляем вместе с "в ").
            val prefix = s.substring(0, range.first)
            val prepMatch = prepositionTrailingPattern?.find(prefix)
            if (prepMatch != null) {
                val prepText = prepMatch.value
                val firstWs = prepText.firstOrNull()?.isWhitespace() == true
                // The preposition pattern can begin with the whitespace before the word. That
                // character is kept so the preceding word is not glued to what follows.
                if (firstWs) prepMatch.range.first + 1 else prepMatch.range.first
            } else {
                range.first
            }
        } else {
            range.first
        }
        val head = s.substring(0, cutFrom)
        val tail = s.substring(range.last + 1)
        return head + " " + tail
    }

    fun parse(raw: String): QuickEntry {
        // Нормализуем тире «–»/«—» в «-».
        val input = raw.trim()
            .replace('–', '-')
            .replace('—', '-')
        if (input.isEmpty()) return QuickEntry("", null, null)

        var remaining = input
        var time: LocalTime? = null
        var duration: Int? = null

        // диапазон через «:»/«.»: "19:00-21:00", "19.00 - 21.00" -> время старта и длительность
        // порядок важен: сначала диапазон с минутами (узкий), потом без минут (широкий)
        val rangeMm = timeRangePattern?.find(remaining)
        if (rangeMm != null) {
            val h1 = rangeMm.groupValues[1].toInt()
            val m1 = rangeMm.groupValues[2].toInt()
            val h2 = rangeMm.groupValues[3].toInt()
            val m2 = rangeMm.groupValues[4].toInt()
            val startMin = h1 * 60 + m1
            val endMin = h2 * 60 + m2
            time = LocalTime.of(startMin / 60, startMin % 60)
            // An end at or before the start, as in "22:00-01:00", sets the time but no duration.
            if (endMin > startMin) duration = endMin - startMin
            remaining = stripMatchedText(remaining, rangeMm.range, isStart = true)
        }

        // диапазон без минут: "13-15" -> старт и длительность
        if (time == null) {
            val rangeH = hoursRangePattern?.find(remaining)
            if (rangeH != null) {
                val h1 = rangeH.groupValues[1].toInt()
                val h2 = rangeH.groupValues[2].toInt()
                time = LocalTime.of(h1, 0)
                if (h2 > h1) duration = (h2 - h1) * 60
                remaining = stripMatchedText(remaining, rangeH.range, isStart = true)
            }
        }

        // time как "19:00" или "19.00"
        if (time == null) {
            val timeMatch = timePattern?.find(remaining)
            if (timeMatch != null) {
                val h = timeMatch.groupValues[1].toInt()
                val m = timeMatch.groupValues[2].toInt()
                time = LocalTime.of(h, m)
                remaining = stripMatchedText(remaining, timeMatch.range, isStart = true)
            }
        }

        // time как "в 9" / "at 9"
        if (time == null) {
            val atMatch = hoursAtPattern?.find(remaining)
            if (atMatch != null) {
                val h = atMatch.groupValues[1].toInt()
                time = LocalTime.of(h, 0)
                // isStart is false because this match already includes the preposition.
                remaining = stripMatchedText(remaining, atMatch.range, isStart = false)
            }
        }

        // duration как "1.5 часа", "2.5ч", "5 hours" — десятичные часы
        val hoursMatch = hoursPattern?.find(remaining)
        if (hoursMatch != null) {
            val whole = hoursMatch.groupValues[1].toInt()
            val frac = hoursMatch.groupValues[2].takeIf { it.isNotEmpty() }?.toInt() ?: 0
            // «2.5ч» = 2ч 30мин (точка = десятичный разделитель)
            val totalMin = whole * 60 + frac * 6
            if (duration == null && totalMin > 0) duration = totalMin
            remaining = stripMatchedText(remaining, hoursMatch.range, isStart = false)
        }

        // duration как "60 мин" / "60 min" — целые минуты, прибавляются к уже найденной длительности
        val minutesMatch = minutesPattern?.find(remaining)
        if (minutesMatch != null) {
            val mins = minutesMatch.groupValues[1].toInt()
            // Minutes add to any earlier duration, so "1h 30min" gives 90, and "13-15 30 min"
            // gives 150.
            if (mins > 0) duration = (duration ?: 0) + mins
            remaining = stripMatchedText(remaining, minutesMatch.range, isStart = false)
        }

        // убираем повторные/лишние пробелы после вырезки
        remaining = remaining.replace(Regex("""\s+"""), " ")
        remaining = TRIM_PATTERN?.let { remaining.replace(it, "") } ?: remaining
        // When nothing but time and duration text is present, as in "19:00", the whole input
        // becomes the title.
        val title = remaining.trim().ifBlank { input }
        // ограничиваем сверху 1440 минутами
        duration = duration?.let { if (it > 1440) 1440 else it }

        return QuickEntry(title = title, time = time, durationMinutes = duration)
    }
}
