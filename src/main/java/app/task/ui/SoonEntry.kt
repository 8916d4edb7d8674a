package app.task.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

data class SoonEntry(
    val task: Task,
    val date: LocalDate,
)
