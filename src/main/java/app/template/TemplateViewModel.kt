package app.template

import androidx.lifecycle.ViewModel
import com.calrotix.app.domain.model.CustomTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Picks a note template; the notes screen opens a new note from the template chosen last. */
class TemplateViewModel : ViewModel() {
    private val chosen = MutableStateFlow<CustomTemplate?>(null)
    val chosenTemplate: StateFlow<CustomTemplate?> = chosen.asStateFlow()

    fun applyTemplate(template: CustomTemplate) {
        chosen.value = template
    }
}
