package app.categories

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Selects category [id] in [viewModel]; launched in the view model's scope by the picker.
 * [completion] is unused (the picker passes null).
 */
class SelectCategoryJob(
    private val viewModel: CategoryViewModel,
    private val id: String,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedCategoryId.value = id
    }
}
