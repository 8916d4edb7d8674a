package app.habit.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.CreateTask
import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import kotlinx.coroutines.launch

/** Adds the tasks picked from shared text; an undated task goes on [today][importItems]. */
class ShareImportViewModel(private val createTask: CreateTask) : ViewModel() {
    fun importItems(items: List<Task>, today: LocalDate) {
        viewModelScope.launch {
            items.forEach { createTask.create(if (it.dueDate == null) it.copy(dueDate = today) else it) }
        }
    }
}
