package app.template

import androidx.lifecycle.ViewModel
import com.calrotix.app.domain.model.CustomTemplate
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the note template chosen last in the template list (StateAction kind 10). */
class TemplateViewModel : ViewModel() {
    private val chosen = MutableStateFlow<CustomTemplate?>(null)

    fun applyTemplate(template: CustomTemplate) {
        chosen.value = template
    }
}
