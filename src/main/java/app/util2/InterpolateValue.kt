package app.util2

/**
 * The row where [hour] starts, from the rows of the hours on screen ([rows], hour to row, listed
 * from [firstHour] to [lastHour]); an hour off screen is counted on from the nearest one shown,
 * [rowsPerHour] rows an hour.
 */
fun interpolateValue(firstHour: Int, lastHour: Int, rows: Map<Int, Int>, rowsPerHour: Int, hour: Int): Int =
    rows[hour] ?: if (hour < firstHour) {
        rows.getValue(firstHour) - (firstHour - hour) * rowsPerHour
    } else {
        rows.getValue(lastHour) + (hour - lastHour) * rowsPerHour
    }
