package app.task.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The label of a planner number field; with [isError] it shows in the error colour. */
@Composable
fun PlannerFieldLabel(isError: Boolean, label: String) {
    Text(label, color = if (isError) MaterialTheme.colorScheme.error else Color.Unspecified)
}

/** The allowed values under a number field, first to last: 1..99 reads "1–99". */
@Composable
fun RangeSupportingText(range: IntRange) {
    Text("${range.first}–${range.last}")
}
