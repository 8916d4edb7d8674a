package app.categories

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the category picked last; null until one is picked. */
open class CategoryViewModel : ViewModel() {
    val selectedCategoryId = MutableStateFlow<String?>(null)
}
