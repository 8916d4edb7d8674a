package app.ui.theme

import androidx.compose.ui.graphics.Color
import com.calrotix.app.domain.model.Priority

/** The dot colour of a task priority; NONE has none (transparent). */
fun Priority.priorityColor(): Color = when (this) {
    Priority.NONE -> Color.Transparent
    Priority.LOW -> Color(0xFF4CAF50)
    Priority.MEDIUM -> Color(0xFFFFA000)
    Priority.HIGH -> Color(0xFFE53935)
}
