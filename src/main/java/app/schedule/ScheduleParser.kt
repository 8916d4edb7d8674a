/*
 * Turns free-form schedule text into ScheduleEntry values, accepting Markdown or tab-separated
 * tables, bulleted lists and plain day lines in Russian or English. parseSchedule runs three
 * passes. It first collects a time slot for each class number. It then rewrites tables and
 * one-line day lists into a flat run of day header lines, each followed by its class lines.
 * Finally it walks that run, keeping the current weekday, date and week parity as state. The other
 * functions classify single cells and lines and split text on spaced dashes, commas and semicolons
 * outside parentheses. If the structured pass yields no entries, each usable line is parsed alone
 * with no weekday.
 */
package app.schedule

import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs

/**
 * Holds only fixed lookup tables and compiled patterns with no mutable state of its own, so each
 * function's result depends on its arguments and on TimeParser.
 */
object ScheduleParser {
    /**
     * Weekday prefixes mapped to a zero-based index, from Monday = 0 to Sunday = 6. Callers test
     * them with startsWith and take the first hit in list order, so stems such as the Wednesday
     * and Friday entries also cover inflected forms.
     */
    val weekdayPairs: List<Pair<String, Int>> = listOf(
        "понедельник" to 0,
        "пн" to 0,
        "monday" to 0,
        "mon" to 0,
        "вторник" to 1,
        "вт" to 1,
        "tuesday" to 1,
        "tue" to 1,
        "сред" to 2,
        "ср" to 2,
        "wednesday" to 2,
        "wed" to 2,
        "четверг" to 3,
        "чт" to 3,
        "thursday" to 3,
        "thu" to 3,
        "пятниц" to 4,
        "пт" to 4,
        "friday" to 4,
        "fri" to 4,
        "суббот" to 5,
        "сб" to 5,
        "saturday" to 5,
        "sat" to 5,
        "воскресен" to 6,
        "вс" to 6,
        "sunday" to 6,
        "sun" to 6,
    )
    /**
     * Parity names used by splitLabel, which compares with ==, so a word must equal an entry
     * exactly once brackets and punctuation are trimmed from it, unlike the prefix table below.
     */
    val parityNames: List<Pair<String, Parity>> = listOf(
        "нечётная" to Parity.ODD,
        "нечетная" to Parity.ODD,
        "нечет" to Parity.ODD,
        "odd" to Parity.ODD,
        "чётная" to Parity.EVEN,
        "четная" to Parity.EVEN,
        "чет" to Parity.EVEN,
        "even" to Parity.EVEN,
        "числитель" to Parity.ODD,
        "знаменатель" to Parity.EVEN,
    )

    /** Week parity names recognized on standalone parity header lines. */
    val evenWeekNames: List<Pair<String, Parity>> = listOf(
        "нечётн" to Parity.ODD,
        "нечетн" to Parity.ODD,
        "нечёт" to Parity.ODD,
        "нечет" to Parity.ODD,
        "числитель" to Parity.ODD,
        "odd" to Parity.ODD,
        "чётн" to Parity.EVEN,
        "четн" to Parity.EVEN,
        "чёт" to Parity.EVEN,
        "чет" to Parity.EVEN,
        "знаменатель" to Parity.EVEN,
        "even" to Parity.EVEN,
    )

    /**
     * Trailing week words that parseDayHeader strips once before matching a parity stem, so
     * "чётная неделя" reduces to "чётная".
     */
    val prefixWords: List<String> = listOf("неделя", "недели", "нед", "week")
    /**
     * Month stems and English names with 1-based month numbers. parseDate accepts a word that
     * equals an entry or starts with it, taking the first match in list order, so "марта" matches
     * "март" and gives 3.
     */
    val monthPairs: List<Pair<String, Int>> = listOf(
        "январ" to 1,
        "феврал" to 2,
        "март" to 3,
        "апрел" to 4,
        "мая" to 5,
        "июн" to 6,
        "июл" to 7,
        "август" to 8,
        "сентябр" to 9,
        "октябр" to 10,
        "ноябр" to 11,
        "декабр" to 12,
        "january" to 1,
        "february" to 2,
        "march" to 3,
        "april" to 4,
        "may" to 5,
        "june" to 6,
        "july" to 7,
        "august" to 8,
        "september" to 9,
        "october" to 10,
        "november" to 11,
        "december" to 12,
    )
    /**
     * Place names that extractRoom recognises only when a whole comma-separated part equals one of
     * them after lowercasing.
     */
    val roomWords = setOf(
        "спортзал",
        "спорткомплекс",
        "актовый зал",
        "читальный зал",
        "библиотека",
        "лаборатория",
        "столовая",
        "бассейн",
        "дистант",
        "дистанционно",
        "gym",
        "library",
        "lab",
        "hall",
        "auditorium"
    )
    /**
     * Online markers that extractRoom accepts only as a whole part; it keeps just the first one
     * and moves it to the end of the note.
     */
    val onlineWords = setOf("zoom", "skype", "teams", "meet", "онлайн", "online")

    /**
     * Roman class numbers accepted by parseLessonLabel. The scan there reads only the letters I, V
     * and X, so any run not listed here, such as "IX", makes the line unlabelled.
     */
    val romanNumerals: Map<String, Int> = mapOf(
        "I" to 1,
        "II" to 2,
        "III" to 3,
        "IV" to 4,
        "V" to 5,
        "VI" to 6,
        "VII" to 7,
        "VIII" to 8,
    )

    /**
     * Matches a part that is an optional room or building abbreviation followed by up to four
     * digits, with an optional letter before or after, as in "ауд. 305" or "B-12". Because it is
     * anchored at both ends, containsMatchIn still needs the whole part to fit.
     */
    val roomPattern = TimeParser.compileRegex("""(?iu)^(?:(?:ауд|каб|корп|room|rm)\.?\s*)?[a-zа-я]?-?\d{1,4}[a-zа-я]?$""")

    val ignoreCasePattern = TimeParser.compileRegex("""(?:https?://|www\.)\S+""", RegexOption.IGNORE_CASE)
    /**
     * A whole string made of a start and end clock time joined by a hyphen, en dash or em dash,
     * such as "9:00-10:30" or "9.00 – 10.30". Groups 1 to 4 hold the hours and minutes.
     */
    val timePattern = TimeParser.compileRegex("""^(\d{1,2})[:.](\d{2})\s*[-–—]\s*(\d{1,2})[:.](\d{2})$""")
    /**
     * An optional numeric day.month date with an optional year, followed by a clock time or time
     * range. parseScheduleEntry needs the first spaced-dash part to match it whole.
     */
    val dayPattern = TimeParser.compileRegex("""(?:\d{1,2}\.\d{1,2}(?:\.\d{2,4})?\s+)?\d{1,2}[:.]\d{2}(?:\s*[-–—]\s*\d{1,2}[:.]\d{2})?""")

    /**
     * Removes a numeric date and its spaces when a digit follows, so "12.09 10:00" becomes "10:00"
     * before TimeParser reads it.
     */
    val monthPattern = TimeParser.compileRegex("""\d{1,2}\.\d{1,2}(?:\.\d{2,4})?\s+(?=\d)""")
    /**
     * Leading blockquote markers or a heading marker of one to six hashes. Callers remove the
     * first match before they inspect a line.
     */
    val stripPattern = TimeParser.compileRegex("""^ *(?:> *)+|^ *#{1,6} +""")
    /**
     * A clock time at the very start of text, which looksLikeRoom takes as the start of a class
     * entry.
     */
    val listPattern = TimeParser.compileRegex("""^\d{1,2}[:.]\d{2}""")

    /** Words that may follow a class number at the start of a line. */
    val lessonWords = setOf("пара", "para", "class", "lesson")
    /**
     * Heading words such as "группа" or "schedule". isHeaderLine drops a line whose text before
     * the first colon equals one of them.
     */
    val labelWords = setOf("расписание", "группа", "курс", "семестр", "schedule", "group", "course", "semester")
    /**
     * Homework labels. parseScheduleEntry turns "ДЗ — прочитать главу" into an entry titled "ДЗ"
     * with the rest as its note.
     */
    val paragraphWords = setOf("дз", "домашнее задание", "задание", "homework", "hw")

    /**
     * Peels Markdown emphasis that wraps the whole trimmed text: any number of ** or __ layers
     * first, then at most one single * or _ layer and one backtick pair, trimming after each step.
     * For example "**_Math_**" becomes "_Math_" and then "Math". The length guards keep a bare
     * "**" or "*" from being emptied.
     */
    fun stripEmphasis(line: String): String {
        var text = line.trim()
        while (text.length > 3 && text.startsWith("**") && text.endsWith("**")) {
            text = text.substring(2, text.length - 2).trim()
        }
        while (text.length > 3 && text.startsWith("__") && text.endsWith("__")) {
            text = text.substring(2, text.length - 2).trim()
        }
        // The startsWith("**") check leaves text such as "**a*" alone instead of taking one star
        // off each end.
        if (text.length > 1 && text.startsWith("*") && text.endsWith("*") && !text.startsWith("**")) {
            text = text.substring(1, text.length - 1).trim()
        }
        if (text.length > 1 && text.startsWith("_") && text.endsWith("_") && !text.startsWith("__")) {
            text = text.substring(1, text.length - 1).trim()
        }
        if (text.length > 1 && text.startsWith("`") && text.endsWith("`")) {
            text = text.substring(1, text.length - 1).trim()
        }
        return text
    }

    /**
     * Splits a table row into trimmed, emphasis-free cells, or returns null when the line is not a
     * row. A line with two or more pipes is a Markdown row and loses one outer pipe at each end.
     * Any other line needs a tab and at least two non-blank tab-separated parts. For example "| Пн
     * | Вт |" gives ["Пн", "Вт"], while "a | b", with one pipe and no tab, gives null. Separator
     * rows such as "|---|---|" come back as dash cells, and parseSchedule drops them.
     */
    fun splitTableRow(line: String): List<String>? {
        // Quote and heading markers are removed first, so a quoted table still splits.
        val text = stripPattern?.replaceFirst(line, "") ?: line
        // Only spaces are trimmed at the start, so a leading tab still separates an empty first
        // cell in tab-separated rows.
        val row = text.trimEnd().trimStart(' ')
        if (row.isEmpty()) return null
        val pipes = row.count { it == '|' }
        val cells = if (pipes >= 2) {
            row.trim().removePrefix("|").removeSuffix("|").split(*charArrayOf('|'))
        } else {
            if (!row.contains('\t')) return null
            val parts = row.split(*charArrayOf('\t'))
            if (parts.count { !it.isBlank() } < 2) return null
            parts
        }
        return cells.map { stripEmphasis(it.trim()) }
    }

    /**
     * Adds note inside a trailing parenthetical when the text ends with one that has text before
     * it; otherwise it appends the note in new parentheses. "Math (lab)" with "2 пара" becomes
     * "Math (lab, 2 пара)", "Math" becomes "Math (2 пара)", and "(lab)" becomes "(lab) (2 пара)"
     * because its bracket opens at index 0.
     */
    fun appendNote(text: String, note: String): String {
        val trimmed = text.trimEnd()
        if (trimmed.endsWith(")")) {
            val open = trimmed.lastIndexOf('(')
            if (open > 0 && !trimmed.substring(0, open).isBlank()) {
                return trimmed.substring(0, trimmed.length - 1) + ", " + note + ")"
            }
        }
        return "$trimmed ($note)"
    }

    /**
     * Builds a date from a day, a month and optional year text. It returns null for a month
     * outside 1 to 12, year text that is not a number, or a day the month lacks. Two-digit year
     * text has 2000 added. With no year, it tries the year before, the year of and the year after
     * reference and keeps the candidate fewest days away. So day 28 of month 12, read in early
     * January, resolves to the December just passed. Impossible candidates such as 29 February in
     * other years are left out.
     */
    fun resolveDate(day: Int, month: Int, yearText: String, reference: LocalDate): LocalDate? {
        if (month < 1 || month > 12) return null
        if (yearText.isNotEmpty()) {
            val year = yearText.toIntOrNull() ?: return null
            val fullYear = if (year < 100) year + 2000 else year
            return runCatching { LocalDate.of(fullYear, month, day) }.getOrNull()
        }
        // Without a year, pick the candidate closest to the reference date.
        return listOf(reference.year - 1, reference.year, reference.year + 1)
            .mapNotNull { year -> runCatching { LocalDate.of(year, month, day) }.getOrNull() }
            .minByOrNull { abs(ChronoUnit.DAYS.between(reference, it)) }
    }

    /**
     * Reorders the comma-separated parts of a note. Free text comes first, then the first place
     * word, the first room code and the first online marker or link, all joined with ", ". Once a
     * slot is filled, later matches for it fall through to the other checks or into the free text.
     * For example "Zoom, ауд. 305, bring laptop" becomes "bring laptop, ауд. 305, Zoom". Null
     * input or input with no non-blank parts gives null.
     */
    fun extractRoom(text: String?): String? {
        if (text == null) return null
        val rest = mutableListOf<String>()
        var room: String? = null
        var roomCode: String? = null
        var online: String? = null
        for (raw in splitCommas(text)) {
            val part = raw.trim()
            if (part.isEmpty()) continue
            val lower = part.lowercase(Locale.ROOT)
            when {
                room == null && lower in roomWords -> room = part
                online == null && lower in onlineWords -> online = part
                // A null pattern counts as no match here and in the link check below.
                roomCode == null && roomPattern?.containsMatchIn(part) == true -> roomCode = part
                online == null && ignoreCasePattern?.matches(part) == true -> online = part
                else -> rest.add(part)
            }
        }
        val joined = (rest + listOfNotNull(room, roomCode, online)).joinToString(", ")
        return if (!joined.isBlank()) joined else null
    }

    /**
     * Classifies one table cell. Blank or dash-only cells give DefaultProvider.Instance, which
     * callers skip. A lone digit 1 to 9, or a class label whose remainder is empty or a time
     * range, gives a LabelCell. A weekday header with nothing after a spaced dash gives a DayCell.
     * A cell that TimeParser reads as a time, and whose parsed title equals the cell with en and
     * em dashes turned into hyphens, gives a LabelCell carrying that time. Anything else is a
     * TextCell, so "2 пара" is a label, "Понедельник" is a day and "2 пара Math" is plain text.
     */
    fun parseToken(cell: String, date: LocalDate): CalendarItem {
        val text = cell.trim()
        if (text.isEmpty() || text == "-" || text == "—" || text == "–") return DefaultProvider.Instance
        if (text.length == 1 && text[0] in '1'..'9') {
            return LabelCell(word = null, time = null, number = text[0] - '0')
        }
        val prefix = parseLessonLabel(text)
        if (prefix != null) {
            if (prefix.rest.isEmpty()) return LabelCell(word = prefix.word, time = null, number = prefix.number)
            if (parseTimeRange(prefix.rest) != null) {
                return LabelCell(word = prefix.word, time = prefix.rest, number = prefix.number)
            }
            return TextCell(text)
        }
        val header = parseDateLine(text, date)
        // A day header followed by inline class text is not a day cell and moves on to the time
        // check.
        if (header != null && header.inlineText == null) return DayCell(text)
        val quick = TimeParser.parse(text)
        if (quick.time != null && quick.title == text.replace('\u2013', '-').replace('\u2014', '-')) {
            return LabelCell(word = null, time = text, number = null)
        }
        return TextCell(text)
    }

    /**
     * Puts a time in front of a class line that has none. Text in which TimeParser already finds a
     * time is returned trimmed, and an explicit timeText is used as the prefix. Otherwise the slot
     * remembered for the class number supplies the start, plus an end worked out from its duration
     * when the text carries no duration of its own. For example "Math" with number 2 and a slot
     * starting 10:40 and lasting 90 minutes becomes "10:40-12:10 — Math". With no slot, the number
     * is only noted in parentheses, as in "Math (2 пара)".
     */
    fun resolveTimeRef(
        text: String,
        number: Int?,
        word: String?,
        timeText: String?,
        dayTimes: Map<Int, TimeSlot>,
    ): String {
        val trimmed = text.trim()
        val quick = TimeParser.parse(trimmed)
        // Text that already holds a time is kept as written, even when timeText or a slot is
        // available.
        if (quick.time != null) return trimmed
        // The spaced em dash is the separator splitEntries later cuts on, so the time becomes the
        // first part that parseScheduleEntry checks against dayPattern.
        if (timeText != null) return timeText + " — " + trimmed
        val slot = if (number != null) dayTimes[number] else null
        if (slot != null) {
            var label = formatTime(slot.start)
            if (quick.durationMinutes == null) {
                val minutes = slot.durationMinutes
                if (minutes != null) {
                    label = label + "-" + formatTime(slot.start.plusMinutes(minutes.toLong()))
                }
            }
            return label + " — " + trimmed
        }
        if (number != null) {
            return appendNote(trimmed, number.toString() + " " + (word ?: "пара"))
        }
        return trimmed
    }

    /**
     * Removes the first word that equals a parity name once brackets and punctuation are trimmed,
     * and returns that parity with the other words rejoined by single spaces. "Пн (числитель)"
     * gives ODD and "Пн". A second parity word stays in the text. A line with no parity word gives
     * null and the same words with runs of spaces collapsed.
     */
    fun splitLabel(line: String): Pair<Parity?, String> {
        val words = line.split(*charArrayOf(' ')).filter { !it.isBlank() }
        val rest = mutableListOf<String>()
        var parity: Parity? = null
        for (word in words) {
            val key = word.trim('(', ')', '[', ']', '.', ',', ';', ':', '-', '/').lowercase(Locale.ROOT)
            val match = if (key.isNotEmpty()) parityNames.firstOrNull { key == it.first } else null
            if (match != null && parity == null) {
                parity = match.second
                continue
            }
            rest.add(word)
        }
        return parity to rest.joinToString(" ")
    }

    /**
     * Zero-padded 24-hour "HH:mm", so 9:05 becomes "09:05".
     */
    fun formatTime(time: LocalTime): String =
        time.hour.toString().padStart(2, '0') + ":" + time.minute.toString().padStart(2, '0')

    /**
     * True only when text on its own parses through parseNumber to the given number; a null number
     * never matches.
     */
    fun matchesNumber(text: String, number: Int?): Boolean =
        number != null && parseNumber(text) == number

    /**
     * A horizontal rule: three or more copies of one of the characters -, _, = or *, such as "---"
     * or "***". Both "--" and "-*-" are rejected.
     */
    fun isSeparatorLine(text: String): Boolean {
        val trimmed = text.trim()
        if (trimmed.length < 3) return false
        val char = trimmed[0]
        if (char !in "-_=*") return false
        return trimmed.all { it == char }
    }

    /**
     * Detects label lines such as "Группа: 101" by comparing the lowercased text before the first
     * colon with labelWords. A line with no colon, or with the colon first, gives false.
     */
    fun isHeaderLine(text: String): Boolean {
        val split = text.indexOf(':')
        if (split <= 0) return false
        val head = text.substring(0, split).trim().lowercase()
        return head in labelWords
    }

    /**
     * Matches a bare week heading such as "Неделя 3" or "week:". Trailing colons, dots and dashes
     * are trimmed and trailing digits and spaces dropped, with a 20-character limit. parseSchedule
     * skips such lines instead of reading them as entries.
     */
    fun isBlankLine(line: String): Boolean {
        val trimmed = line.trim().trimEnd(':', '.', '-').trim().lowercase()
        return trimmed.isNotEmpty() && trimmed.length <= 20 && trimmed.dropLastWhile { it.isDigit() || it == ' ' }.let { it == "неделя" || it == "week" }
    }

    /**
     * Removes quote or heading markers, then one leading "- ", "• " or "* " bullet, then wrapping
     * emphasis. Unlike stripBullet, it keeps numbered prefixes such as "1. ", which
     * parseLessonLabel reads as class numbers.
     */
    fun stripListMarker(line: String): String {
        val text = stripPattern?.replaceFirst(line, "") ?: line
        var stripped = text.trim()
        for (marker in listOf("- ", "• ", "* ")) {
            if (stripped.startsWith(marker)) {
                stripped = stripped.removePrefix(marker).trim()
                break
            }
        }
        return stripEmphasis(stripped)
    }

    /**
     * Reads a class-time definition such as "2 пара: 10:40-12:10" or "2) 10:40-12:10" and returns
     * the class number with its slot. It returns null when the line has no class label or its
     * remainder is not exactly a time range.
     */
    fun parseNumberedTime(text: String): Pair<Int, TimeSlot>? {
        val prefix = parseLessonLabel(text) ?: return null
        val slot = parseTimeRange(prefix.rest) ?: return null
        return prefix.number to slot
    }

    /**
     * Converts a whole time range into a start time and a duration in minutes. Any hour above 23
     * or minute above 59 gives null. An end that is not after the start, as in "23:00-01:00",
     * keeps the start but leaves the duration null.
     */
    fun parseTimeRange(text: String): TimeSlot? {
        val groups = timePattern?.find(text.trim())?.groupValues ?: return null
        val startHour = groups[1].toInt()
        val startMinute = groups[2].toInt()
        val endHour = groups[3].toInt()
        val endMinute = groups[4].toInt()
        if (startHour <= 23 && startMinute <= 59 && endHour <= 23 && endMinute <= 59) {
            val start = startHour * 60 + startMinute
            val end = endHour * 60 + endMinute
            val time = LocalTime.of(startHour, startMinute)
            return TimeSlot(time, if (end > start) end - start else null)
        }
        return null
    }

    /**
     * Recognises a class number at the start of a line and returns it with an optional class word
     * and the rest of the line. The number can be one digit 1 to 9 (a second digit rejects the
     * line), a digit with a hyphenated suffix such as "2-я", or a Roman numeral from
     * romanNumerals. With a lesson word, separators after the word are dropped. Without one, only
     * a plain digit followed by ")" or "." and then a space or the end counts. So "2-я пара 10:40"
     * gives 2, "пара", "10:40"; "3) Math" gives 3, null, "Math"; and "II Math" gives null.
     */
    fun parseLessonLabel(line: String): ClassPrefix? {
        val text = line.trim()
        if (text.isEmpty()) return null
        val number: Int
        var end: Int
        val roman: Boolean
        val hyphenated: Boolean
        if (text[0].isDigit()) {
            if (text[0] !in '1'..'9') return null
            number = text[0] - '0'
            if (1 < text.length && text[1].isDigit()) return null
            // The letters after the hyphen belong to the number token, so the search for a lesson
            // word starts after them.
            if (2 < text.length && text[1] == '-' && text[2].isLetter()) {
                end = 2
                while (end < text.length && text[end].isLetter()) end++
                roman = false
                hyphenated = true
            } else {
                roman = false
                hyphenated = false
                end = 1
            }
        } else {
            end = 0
            while (end < text.length && (text[end] == 'I' || text[end] == 'V' || text[end] == 'X')) end++
            number = romanNumerals[text.substring(0, end)] ?: return null
            hyphenated = false
            roman = true
        }
        var wordStart = end
        while (wordStart < text.length && text[wordStart] == ' ') wordStart++
        var wordEnd = wordStart
        while (wordEnd < text.length && text[wordEnd].isLetter()) wordEnd++
        val word = text.substring(wordStart, wordEnd)
        // wordStart > end requires at least one space, so "2пара" is not a label.
        if (wordStart > end && word.isNotEmpty() && word.lowercase(Locale.ROOT) in lessonWords) {
            var rest = text.substring(wordEnd).trim()
            // Drop separators between the class word and the rest of the line.
            while (rest.isNotEmpty()) {
                val c = rest[0]
                // A dash is dropped only when a space follows it or it ends the text, so a hyphen
                // that starts a word, as in "-online", stays.
                val dash = (c == '-' || c == '\u2013' || c == '\u2014') && (rest.length == 1 || rest[1] == ' ')
                if (c != ':' && c != ',' && !dash) break
                rest = rest.substring(1).trim()
            }
            return ClassPrefix(number, word.lowercase(Locale.ROOT), rest)
        }
        // Roman and hyphenated numbers need a lesson word; only a plain digit may use the ")" or
        // "." form.
        if (!roman && !hyphenated && end < text.length && (text[end] == ')' || text[end] == '.')) {
            val after = end + 1
            if (after == text.length || text[after] == ' ') {
                return ClassPrefix(number, null, text.substring(after).trim())
            }
        }
        return null
    }

    /**
     * Reads a day header. The first spaced-dash part must start with a weekday name and may carry
     * a date, and any later parts are kept as inline text joined with " — ". A trailing
     * parenthetical is cut from the head, and labels longer than 40 characters are refused. A
     * date, if present, is whatever follows the first space or comma, and the whole line is
     * rejected when parseDate cannot read it. "Пн, 12.09 — 9:00 Math" gives weekday 0, the
     * resolved date and inline text "9:00 Math".
     */
    fun parseDateLine(line: String, date: LocalDate): DayHeader? {
        val parts = splitEntries(line)
        val first = parts.firstOrNull() ?: return null
        var head = first.trim()
        if (head.endsWith(")")) {
            val open = head.lastIndexOf('(')
            if (open > 0) head = head.substring(0, open).trim()
        }
        val inlineText = parts.drop(1).joinToString(" — ").takeIf { !it.isBlank() }
        val label = head.trimEnd(':', '.', '-', ')').trim()
        if (label.isEmpty() || label.length > 40) return null
        val lower = label.lowercase(Locale.ROOT)
        val day = weekdayPairs.firstOrNull { lower.startsWith(it.first) } ?: return null
        val space = label.indexOfFirst { it == ' ' || it == ',' }
        val dateText = label.substring(if (space < 0) label.length else space).trimStart(',', ' ').trim()
        if (dateText.isEmpty()) {
            return DayHeader(inlineText = inlineText, date = null, dayIndex = day.second)
        }
        val parsed = parseDate(dateText, date) ?: return null
        return DayHeader(inlineText = inlineText, date = parsed, dayIndex = day.second)
    }

    /**
     * Parses one class line of the form "time — subject — notes". This form applies when the first
     * spaced-dash part is a time, optionally after a numeric date, and the second does not start
     * with a digit or "?". The duration comes from the time part, then from the title, then from
     * the first note piece that parseNumber reads as a bare duration. That number is removed from
     * the notes, and the remaining notes are joined with "; ". Homework lines become a labelled
     * entry, and any other line goes to parseFallbackEntry.
     */
    fun parseScheduleEntry(line: String): EntryLine {
        val parts = splitEntries(line)
        if (parts.size >= 2) {
            val dateToken = parts[0]
            val subjectToken = parts[1]
            if (dayPattern?.matches(dateToken) == true) {
                // A subject starting with a digit or "?" is not read here, so such lines fall
                // through to parseFallbackEntry.
                if (!subjectToken.first().isDigit() && subjectToken.first() != '?') {
                    val cleanedDate = monthPattern?.replace(dateToken, "") ?: dateToken
                    val quickDate = TimeParser.parse(cleanedDate)
                    // Splits at the first colon that is followed by a space and lies outside
                    // parentheses. "Math: chapter 3 (p. 10)" gives title "Math" and trailing text
                    // "chapter 3 (p. 10)".
                    val (subject, trailingText) = run {
                        var depth = 0
                        var splitIndex = -1
                        for (i in subjectToken.indices) {
                            val c = subjectToken[i]
                            if (c == '(') {
                                depth++
                            } else if (c == ')' && depth > 0) {
                                depth--
                            } else if (c == ':' && depth == 0 &&
                                i + 1 < subjectToken.length && subjectToken[i + 1] == ' '
                            ) {
                                splitIndex = i
                                break
                            }
                        }
                        if (splitIndex < 0) subjectToken to null
                        else {
                            val tail = subjectToken.substring(splitIndex + 1).trim()
                            subjectToken.substring(0, splitIndex).trim() to tail.ifBlank { null }
                        }
                    }

                    // Characters outside parentheses form the title, and the inner text of each
                    // top-level group becomes a note, with nested groups kept inside their outer
                    // note. "Math (ауд. 305)" gives title "Math " and note "ауд. 305".
                    val mainParts = mutableListOf<String>()
                    val mainNotes = mutableListOf<String>()
                    var parenStart = -1
                    var depth = 0
                    subject.forEachIndexed { i, c ->
                        when {
                            c == '(' -> {
                                if (depth == 0) parenStart = i
                                depth++
                            }
                            c == ')' && depth > 0 -> {
                                depth--
                                if (depth == 0) mainNotes.add(subject.substring(parenStart + 1, i))
                            }
                            depth == 0 -> mainParts.add(c.toString())
                        }
                    }
                    // Unbalanced parentheses cancel the split, leaving the whole subject as the
                    // title and no parenthesised notes.
                    if (depth != 0) {
                        mainParts.clear()
                        mainParts.add(subject)
                        mainNotes.clear()
                    }
                    val mainTitle = mainParts.joinToString("")
                    val quickTitle = TimeParser.parse(mainTitle)

                    val notesRaw = parts.drop(2)
                    val pieces = notesRaw.flatMap { splitCommas(it) }

                    // This bare number is only a fallback; a duration that TimeParser finds in the
                    // time or title part comes first.
                    val room = (pieces + mainNotes)
                        .firstNotNullOfOrNull { parseNumber(it) }

                    val duration = quickDate.durationMinutes ?: quickTitle.durationMinutes
                    val final = if (duration != null) duration else room

                    // Parenthesised notes equal to the chosen number are dropped, and the rest are
                    // reordered by extractRoom, which also removes blank ones.
                    val otherNotes = mainNotes
                        .filterNot { matchesNumber(it, final) }
                        .mapNotNull { extractRoom(it) }

                    // In each spaced-dash note, comma pieces equal to the chosen number are
                    // removed. A part with nothing removed is kept as written, and a part left
                    // empty becomes null and disappears.
                    val remaining = notesRaw.mapNotNull { part ->
                        if (final == null) return@mapNotNull part
                        val pieces = splitCommas(part)
                        val without = pieces.filterNot { matchesNumber(it, final) }
                        if (without.size == pieces.size) part
                        else without.map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ").takeIf { it.isNotBlank() }
                    }

                    // Notes appear in this order: spaced-dash notes, then the text after the
                    // colon, then parenthesised notes.
                    val allNotes = remaining + (trailingText?.let { listOf(it) } ?: emptyList()) + otherNotes
                    val time = quickDate.time ?: quickTitle.time
                    val note = allNotes.joinToString(separator = "; ").takeIf { it.isNotBlank() }
                    return EntryLine(
                        title = quickTitle.title,
                        time = time,
                        durationMinutes = final,
                        note = note,
                    )
                }
            } else {
                // When the first part is not a time, it may still be a homework label, with the
                // remaining parts rejoined as the note.
                val label = dateToken.trim(':', '.').lowercase()
                if (label in paragraphWords) {
                    return EntryLine(dateToken.trim(':', '.'), null, null, parts.drop(1).joinToString(" — "))
                }
            }
        }
        return parseFallbackEntry(line)
    }

    /**
     * Parses either "day monthName [yyyy]" or numeric "day.month[.year]" and resolves the result
     * through resolveDate against date. Any character that is not a digit or a dot selects the
     * word form. There, the month word is matched against monthPairs after commas and dots are
     * trimmed, and a third word counts as a year only when it has four digits. "12 сентября" gives
     * the nearest 12 September, while "12.09.24" passes two-digit year text that resolveDate
     * widens.
     */
    fun parseDate(text: String, date: LocalDate): LocalDate? {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return null
        if (trimmed.any { !it.isDigit() && it != '.' }) {
            // Day number followed by a month name and an optional four-digit year.
            val words = trimmed.split(*charArrayOf(' ')).filter { !it.isBlank() }
            if (words.size < 2) return null
            val day = words[0].toIntOrNull() ?: return null
            val monthName = words[1].trim(',', '.').lowercase(Locale.ROOT)
            val month = monthPairs.firstOrNull { monthName == it.first || monthName.startsWith(it.first) }
                ?: return null
            val yearWord = words.getOrNull(2)
            val year = if (yearWord != null && yearWord.length == 4 && yearWord.all { it.isDigit() }) yearWord else null
            return resolveDate(day, month.second, year ?: "", date)
        }
        val words = trimmed.split(*charArrayOf('.')).filter { it.isNotEmpty() }
        if (words.size < 2) return null
        val day = words[0].toIntOrNull() ?: return null
        val month = words[1].toIntOrNull() ?: return null
        return resolveDate(day, month, words.getOrNull(2) ?: "", date)
    }

    /**
     * Reads a standalone week-parity heading such as "Чётная неделя" or "Odd week:". Trailing
     * punctuation is trimmed and one trailing week word dropped. A single word must then remain
     * that starts with a stem from evenWeekNames and is at most three characters longer. "Нечётная
     * неделя" reduces to "нечётная", which matches "нечётн" with two extra letters and gives ODD.
     * Text over 24 characters, several words or an unknown word give null.
     */
    fun parseDayHeader(line: String): Parity? {
        var text = line.trim().trimEnd(':', '.', '-', ')').trim().lowercase(Locale.ROOT)
        if (text.isEmpty() || text.length > 24) return null
        for (suffix in prefixWords) {
            if (!text.endsWith(suffix)) continue
            text = text.dropLast(suffix.length).trim()
            break
        }
        if (text.isEmpty() || text.contains(' ')) return null
        val match = evenWeekNames.firstOrNull { text.startsWith(it.first) } ?: return null
        if (text.length - match.first.length > 3) return null
        return match.second
    }

    /**
     * Recognises one line that names a weekday and then lists its classes, such as "Пн (чет)
     * 12.09: 1 пара Math; 2 пара Physics", and returns the rebuilt header "Пн (чет) 12.09" with
     * the class texts. The label before the first space, comma or colon must be 1 to 12 characters
     * and start with a weekday. A bracketed parity and a date may follow. The rest must look like
     * a class start and is split on top-level semicolons and on commas followed by another class
     * start.
     */
    private fun matchLessonLine(stripped: String, date: LocalDate): Pair<String, List<String>>? {
        val line = stripped.trim()
        val endLabel = line.indexOfFirst { it == ' ' || it == ',' || it == ':' }
        if (endLabel <= 0 || endLabel > 12) return null

        val label = line.substring(0, endLabel)
        val dayName = label.trimEnd('.').lowercase()
        if (weekdayPairs.none { dayName.startsWith(it.first) }) return null

        var rest = line.substring(endLabel).trimStart(',', ' ')
        var parity: String? = null
        if (rest.startsWith("(")) {
            val end = rest.indexOf(')')
            // The bracket is taken as parity only when splitLabel finds a parity name inside it;
            // any other bracket is left in the class text.
            if (end > 0 && splitLabel(rest.substring(1, end)).first != null) {
                parity = rest.substring(0, end + 1)
                rest = rest.substring(end + 1).trimStart(',', ' ')
            }
        }

        val trimmed = rest.trimStart()
        var dateText: String? = null
        if (trimmed.isNotEmpty() && trimmed[0].isDigit()) {
            val words = trimmed.split(*charArrayOf(' ')).filter { it.isNotEmpty() }
            val counts = buildList {
                // Date candidates are tried longest first: three words only when the third is a
                // four-digit year, then two words, then one. A one-word candidate such as "12.09"
                // is tried only when it holds just digits and dots, so "2-я" is never passed to
                // parseDate alone.
                if (words.size >= 3 && words[2].trimEnd(':', ',').let { it.length == 4 && it.all { c -> c.isDigit() } }) add(3)
                if (words.size >= 2) add(2)
                add(1)
            }
            for (count in counts) {
                var index = 0
                // Skips count space-separated words in trimmed to find where the candidate ends,
                // so rest keeps the original spacing after it.
                repeat(count) {
                    while (index < trimmed.length && trimmed[index] == ' ') index++
                    while (index < trimmed.length && trimmed[index] != ' ') index++
                }
                val candidate = trimmed.substring(0, index).trim().trimEnd(':', ',')
                val numberOnly = count == 1 && candidate.all { it.isDigit() || it == '.' }
                if (count < 2 && !numberOnly) continue
                if (parseDate(candidate, date) != null) {
                    dateText = candidate
                    rest = trimmed.substring(index)
                    break
                }
            }
        }

        val clean = rest.trimStart(':', ',', ' ', '-', '–', '—')
        if (!looksLikeRoom(clean)) return null

        val pieces = mutableListOf<String>()
        var start = 0
        var depth = 0
        clean.forEachIndexed { index, char ->
            when {
                char == '(' -> depth++
                char == ')' && depth > 0 -> depth--
                depth == 0 && char == ';' -> {
                    pieces.add(clean.substring(start, index))
                    start = index + 1
                }
                depth == 0 && char == ',' -> {
                    // A comma between two digits never splits. Any other comma splits only when
                    // the text after it looks like a class, so "Math, лекция" stays one entry.
                    val groupsNumbers = index > 0 && index + 1 < clean.length &&
                            clean[index - 1].isDigit() && clean[index + 1].isDigit()
                    if (!groupsNumbers && looksLikeRoom(clean.substring(index + 1))) {
                        pieces.add(clean.substring(start, index))
                        start = index + 1
                    }
                }
            }
        }
        pieces.add(clean.substring(start))
        val rooms = pieces.map { it.trim() }.filter { it.isNotEmpty() }
        if (rooms.isEmpty()) return null

        val header = listOfNotNull(label, parity, dateText).joinToString(" ")
        // The rebuilt header must itself read as a day line, which rejects labels whose date text
        // would not parse.
        if (parseDateLine(splitLabel(header).second, date) == null) return null
        // A single entry on a line that already reads as a day line is left to the day-line parsing.
        if (rooms.size < 2 && parseDateLine(splitLabel(stripped).second, date) != null) return null
        return header to rooms
    }

    /**
     * Produces entries for text, using date as the reference for dates without a year. The rewrite
     * pass flattens every table and one-line day list into plain lines, so the last pass only has
     * to tell day headers, parity headings and class lines apart. When the last pass yields
     * nothing, every remaining line is parsed as a standalone entry instead.
     */
    fun parseSchedule(text: String, date: LocalDate): List<ScheduleEntry> {
        // First pass: remember the time given for each class number, from table cells or list lines.
        // Second pass: rewrite tables and lesson lines as day lines followed by their classes.
        // Third pass: turn the rewritten lines into schedule entries.
        val sourceLines = text.lines()
        // putIfAbsent keeps the first definition of each class number, so a later line giving "2
        // пара" a different time does not replace it.
        val dayTimes = buildMap<Int, TimeSlot> {
            fun remember(slot: Pair<Int, TimeSlot>?) {
                if (slot != null) putIfAbsent(slot.first, slot.second)
            }
            for (line in sourceLines) {
                val cells = splitTableRow(line)
                if (cells != null) cells.forEach { cell -> remember(parseNumberedTime(cell)) }
                else remember(parseNumberedTime(stripListMarker(line)))
            }
        }

        // lessonMode records whether a day context has been seen since the last parity heading.
        // Unlabelled numbered lines such as "2) Math" get slot times only while it is set and some
        // times are known.
        val resolved = mutableListOf<String>()
        var index = 0
        var lessonMode = false
        while (index < sourceLines.size) {
            val line = sourceLines[index]
            val cells = splitTableRow(line)
            // Consecutive table rows are consumed together, and separator rows made only of dashes
            // and colons are dropped.
            if (cells != null) {
                val rows = buildList {
                    while (index < sourceLines.size) {
                        val row = splitTableRow(sourceLines[index]) ?: break
                        val isSeparator = row.isNotEmpty() &&
                                row.all { cell -> cell.contains('-') && cell.all { it == '-' || it == ':' } }
                        if (!isSeparator) add(row)
                        index++
                    }
                }
                // A table made only of separator rows yields nothing, and index has already moved
                // past it, so the loop cannot stall.
                if (rows.isEmpty()) continue
                val header = rows.first()

                // Weekdays across the header row: each such column becomes a day line followed
                // by its cells, with class numbers taken from the first column.
                val dayColumns = header.mapIndexedNotNull { i, cell ->
                    val token = parseToken(cell, date)
                    if (token is DayCell) i to token.text else null
                }
                // Two or more day columns make a week grid; a table with a single day cell per row
                // is handled row by row below.
                if (dayColumns.size >= 2) {
                    val columns = LinkedHashMap<Int, MutableList<String>>(dayColumns.size.coerceAtLeast(16))
                    for ((col, _) in dayColumns) columns[col] = mutableListOf()
                    for (row in rows.drop(1)) {
                        // Class numbers come from column 0 only when that column is not itself a
                        // day column and its cell parses as a LabelCell, such as "1" or "2 пара".
                        val labelCell = if (columns.containsKey(0)) null else row.getOrNull(0)?.let { cell ->
                            parseToken(cell, date)
                        } as? LabelCell
                        for ((col, _) in dayColumns) {
                            val rawCell = row.getOrNull(col) ?: ""
                            val cell = parseToken(rawCell, date)
                            // Empty and dash cells produce no line, so each day column lists only
                            // its real classes.
                            if (cell is DefaultProvider) continue
                            val note = resolveTimeRef(
                                rawCell,
                                labelCell?.number,
                                labelCell?.word,
                                labelCell?.time,
                                dayTimes
                            )
                            columns.getValue(col).add(note)
                        }
                    }
                    // Output goes column by column: a day header line followed by all its class
                    // lines, in header column order.
                    for ((col, dayText) in dayColumns) {
                        resolved.add(dayText)
                        resolved.addAll(columns.getValue(col))
                    }
                    lessonMode = true
                    continue
                }
                // Each row is read on its own. A day cell starts a new header only when its text
                // differs from the previous day's, and the first label cell supplies the class
                // number or time. The other non-empty cells become the class text, with extra
                // cells appended in parentheses.
                var lastDay: String? = null
                var foundDay = false
                for (row in rows) {
                    val parsed = row.map { cell ->
                        parseToken(cell, date)
                    }
                    val day = parsed.filterIsInstance<DayCell>().firstOrNull()
                    val label = parsed.filterIsInstance<LabelCell>().firstOrNull()
                    // Rows with neither a day cell nor a label cell produce nothing.
                    if (day == null && label == null) continue
                    if (day != null && day.text != lastDay) {
                        lastDay = day.text
                        resolved.add(day.text)
                        foundDay = true
                    }
                    val values = parsed.indices.filter { !(parsed[it] is DayCell || parsed[it] is DefaultProvider || parsed[it] === label) }
                        .map { row[it].trim() }
                    val value = values.firstOrNull() ?: continue
                    val note = if (values.size > 1)
                        appendNote(value, values.drop(1).joinToString(", ")) else value
                    resolved.add(
                        resolveTimeRef(
                            note,
                            label?.number,
                            label?.word,
                            label?.time,
                            dayTimes
                        )
                    )
                }
                // lessonMode is switched on only when the table introduced at least one day.
                if (foundDay) lessonMode = true
                continue
            }
            index++
            val stripped = stripListMarker(line)
            // Lines that are empty after marker stripping are kept, and the last pass skips them.
            if (stripped.isEmpty()) { resolved.add(line); continue }
            // Class-time definitions were already gathered by the first pass and are left out of
            // the output.
            if (parseNumberedTime(stripped) != null) continue

            val clean = stripBullet(line)
            // A parity heading ends the lesson context, in the same way the last pass clears the
            // current day there.
            if (parseDayHeader(clean) != null) { resolved.add(line); lessonMode = false; continue }

            val lessonLine = matchLessonLine(stripped, date)
            if (lessonLine != null) {
                val (day, notes) = lessonLine
                resolved.add(day)
                for (note in notes) {
                    // A class text with a lesson word gets its time from dayTimes. Texts without
                    // one, or with nothing after the label, are kept as written.
                    val prefix = parseLessonLabel(note)
                    val resolvedNote =
                        if (prefix?.word == null || prefix.rest.isBlank()) note
                        else resolveTimeRef(
                            prefix.rest,
                            prefix.number,
                            prefix.word,
                            null,
                            dayTimes
                        )
                    resolved.add(resolvedNote)
                }
                lessonMode = true
                continue
            }

            // A day header line is kept verbatim, and the last pass parses it again.
            if (parseDateLine(splitLabel(clean).second, date) != null) {
                resolved.add(line)
                lessonMode = true
                continue
            }

            val prefix = parseLessonLabel(stripped)
            // A numbered class line gets a slot time when it has a lesson word, or when it is a
            // bare "2) Math" form inside a day context and class times are known.
            if (prefix != null && !prefix.rest.isBlank() &&
                (prefix.word != null || (dayTimes.isNotEmpty() && lessonMode))
            ) {
                resolved.add(resolveTimeRef(prefix.rest, prefix.number, prefix.word, null, dayTimes))
                continue
            }

            resolved.add(line)
        }

        val resolvedText = resolved.joinToString(separator = "\n")
        val entries = mutableListOf<ScheduleEntry>()
        // State of the last pass: the current weekday and date, the parity written on the day
        // header, the parity from the last standalone heading, and the index of an entry that may
        // still take one continuation note.
        var dayIndex: Int? = null
        var dayDate: LocalDate? = null
        var dayParity: Parity? = null
        var currentParity: Parity? = null
        var lastAdded = -1
        for (entry in resolvedText.lines()) {
            val clean = stripBullet(entry)
            if (clean.isEmpty() || isBlankLine(clean) || isSeparatorLine(clean) || isHeaderLine(clean)) continue
            // A parity heading clears the day, so class lines after it are ignored until the next
            // day header.
            val standaloneParity = parseDayHeader(clean)
            if (standaloneParity != null) {
                currentParity = standaloneParity
                dayIndex = null
                dayDate = null
                dayParity = null
                continue
            }
            // A parity word is removed before the day is read, so "Вт (нечет)" parses as Tuesday
            // with ODD parity.
            val (lineParity, body) = splitLabel(clean)
            val header = parseDateLine(body, date)
            if (header != null) {
                dayIndex = header.dayIndex
                dayDate = header.date
                // Parity applies only to days given by weekday; a day with a date gets none.
                dayParity = if (dayDate == null) lineParity else null
                val line = header.inlineText
                // Inline class text after the day becomes an entry at once and may take a
                // continuation line; a header without such text only sets the day.
                val parsed = line?.let { parseScheduleEntry(it) }
                if (parsed != null && parsed.title.isNotBlank()) {
                    // The header's own parity comes first, then the last standalone heading.
                    val entryParity = if (header.date == null) dayParity ?: currentParity else null
                    entries.add(
                        ScheduleEntry(
                            weekday = header.dayIndex,
                            date = header.date,
                            title = parsed.title,
                            time = parsed.time,
                            durationMinutes = parsed.durationMinutes,
                            note = parsed.note,
                            parity = entryParity,
                        )
                    )
                    lastAdded = entries.lastIndex
                    continue
                }
            } else if (lastAdded >= 0 && lastAdded == entries.lastIndex && !clean[0].isDigit()) {
                val previous = entries[lastAdded]
                val notes = listOfNotNull(previous.note, clean).joinToString("; ")
                entries[lastAdded] = previous.copy(note = notes)
            } else if (dayIndex != null) {
                // Any other line inside a day becomes an entry when its title is not blank; lines
                // before the first day header are dropped.
                val parsed = parseScheduleEntry(body)
                if (parsed.title.isNotBlank()) {
                    // Precedence for undated days: the line's own parity, then the day header's,
                    // then the last standalone heading.
                    val entryParity = if (dayDate == null) {
                        lineParity ?: dayParity ?: currentParity
                    } else {
                        null
                    }
                    entries.add(
                        ScheduleEntry(
                            weekday = dayIndex,
                            date = dayDate,
                            title = parsed.title,
                            time = parsed.time,
                            durationMinutes = parsed.durationMinutes,
                            note = parsed.note,
                            parity = entryParity,
                        )
                    )
                }
            }
            // Every line that reaches this point, including a merged continuation, ends the chance
            // to append to the previous entry.
            lastAdded = -1
        }
        if (entries.isNotEmpty()) {
            return entries
        }
        // Fallback when no day structure produced an entry. Each line that is not blank, a rule, a
        // label heading or a parity heading is parsed alone, with weekday, date and parity left
        // null.
        val fallback = mutableListOf<ScheduleEntry>()
        for (entry in resolvedText.lines()) {
            val clean = stripBullet(entry)
            if (clean.isEmpty() || isBlankLine(clean) || isSeparatorLine(clean) || isHeaderLine(clean)) continue
            if (parseDayHeader(clean) != null) continue
            val item = splitLabel(clean).second
            val parsed = parseFallbackEntry(item)
            if (parsed.title.isNotBlank()) {
                fallback.add(
                    ScheduleEntry(
                        weekday = null,
                        date = null,
                        title = parsed.title,
                        time = parsed.time,
                        durationMinutes = parsed.durationMinutes,
                        note = parsed.note,
                        parity = null,
                    )
                )
            }
        }
        return fallback
    }

    /**
     * Parses a line with no day context. A last spaced-dash part that parseNumber reads as a bare
     * duration is split off, then a trailing parenthetical with text before it is split off as
     * extra. The duration comes from the title through TimeParser, else from extra, else from the
     * trailing part. Whichever of extra and trailing does not equal that duration is kept as a
     * note, with extra reordered by extractRoom, and the notes are joined with "; ".
     */
    fun parseFallbackEntry(line: String): EntryLine {
        val parts = splitEntries(line)
        val trailing = parts.lastOrNull().takeIf { parts.size >= 2 && it != null && parseNumber(it) != null }
        // When a trailing number was split off, the other parts are rejoined with " — "; otherwise
        // the original line is used as is.
        val tail = if (trailing != null) parts.dropLast(1).joinToString(separator = " — ") else line
        val trimmed = tail.trimEnd()
        var base = tail
        var extra: String? = null
        if (trimmed.endsWith(')')) {
            val open = trimmed.lastIndexOf('(')
            if (open >= 0) {
                val head = trimmed.substring(0, open).trim()
                if (head.isNotBlank()) {
                    base = head
                    extra = trimmed.substring(open + 1, trimmed.length - 1)
                }
            }
        }
        val quick = TimeParser.parse(base)
        val duration = quick.durationMinutes
            ?: extra?.let { parseNumber(it) }
            ?: trailing?.let { parseNumber(it) }
        val other = if (extra != null && !matchesNumber(extra, duration)) extractRoom(extra) else null
        val notes = if (trailing != null && !matchesNumber(trailing, duration)) trailing else null
        val note = listOf(other, notes).filterNotNull().joinToString(separator = "; ").takeIf {
            it.isNotBlank()
        }
        return EntryLine(quick.title, quick.time, duration, note)
    }

    /**
     * Returns minutes only when TimeParser finds a duration but no clock time, and its title
     * equals the whole trimmed segment with en and em dashes turned into hyphens. Any other
     * segment gives null.
     */
    fun parseNumber(segment: String): Int? {
        val quick = TimeParser.parse(segment)
        if (quick.time != null) return null
        val minutes = quick.durationMinutes ?: return null
        val normalized = segment.trim().replace('\u2013', '-').replace('\u2014', '-')
        return if (quick.title == normalized) minutes else null
    }

    /**
     * Works like stripListMarker but also removes a numbered list prefix: digits followed by "."
     * or ")" and a space, so "1. Пн" becomes "Пн". A date such as "12.09" stays because no space
     * follows its dot. A bullet found first returns at once, with only emphasis removed after it.
     */
    fun stripBullet(line: String): String {
        val text = stripPattern?.replaceFirst(line, "") ?: line
        var stripped = text.trimStart()
        for (marker in listOf("- ", "• ", "* ")) {
            if (stripped.startsWith(marker)) return stripEmphasis(stripped.removePrefix(marker))
        }
        // Numbered list item such as "1. " or "2) ".
        if (stripped.isNotEmpty() && stripped[0].isDigit()) {
            var i = 0
            while (i < stripped.length && stripped[i].isDigit()) i++
            if (i < stripped.length && (stripped[i] == '.' || stripped[i] == ')') &&
                i + 1 < stripped.length && stripped[i + 1] == ' '
            ) {
                stripped = stripped.substring(i + 2)
            }
        }
        return stripEmphasis(stripped)
    }

    /**
     * Splits on every comma except one with digits on both sides, keeping pieces untrimmed and
     * empty pieces included, so "1,5 ч, ауд. 2" gives "1,5 ч" and " ауд. 2".
     */
    fun splitCommas(text: String): List<String> {
        val parts = mutableListOf<String>()
        var start = 0
        for (i in text.indices) {
            if (text[i] != ',') continue
            // Keep decimal commas between digits together.
            if (i > 0 && i + 1 < text.length && text[i - 1].isDigit() && text[i + 1].isDigit()) continue
            parts.add(text.substring(start, i))
            start = i + 1
        }
        parts.add(text.substring(start))
        return parts
    }

    /**
     * Splits on a hyphen, en dash or em dash that has a space on both sides and lies outside
     * parentheses, trimming the parts and dropping empty ones. "9:00 - Math (Lab - 1) - ауд. 5"
     * gives "9:00", "Math (Lab - 1)" and "ауд. 5", while "10:40-12:10" stays whole.
     */
    fun splitEntries(line: String): List<String> {
        val parts = mutableListOf<String>()
        var start = 0
        var depth = 0
        for (i in line.indices) {
            val c = line[i]
            if (c == '(') {
                depth++
            } else if (c == ')' && depth > 0) {
                depth--
            } else if (depth == 0 && (c == '-' || c == '\u2013' || c == '\u2014') && i > 0 && line[i - 1] == ' ') {
                val next = i + 1
                if (next < line.length && line[next] == ' ') {
                    parts.add(line.substring(start, i).trim())
                    // start moves to the space after the dash, and the trim on the next part
                    // removes it.
                    start = next
                }
            }
        }
        parts.add(line.substring(start).trim())
        return parts.filter { it.isNotEmpty() }
    }

    /**
     * True when text starts like a class entry, either with a clock time or with a class label
     * that has a lesson word. matchLessonLine uses it to accept the list after a day label and to
     * decide which commas separate classes.
     */
    fun looksLikeRoom(text: String): Boolean {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return false
        if (listPattern?.containsMatchIn(trimmed) == true) return true
        return parseLessonLabel(trimmed)?.word != null
    }

}
