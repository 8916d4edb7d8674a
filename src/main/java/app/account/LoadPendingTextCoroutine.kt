/*
 * Fills a blank text state with the profile name's pending value when run as a suspend block; text
 * already present is left alone.
 */
package app.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Подставляет отложенный текст, если поле ещё пустое. */
class LoadPendingTextCoroutine(
    private val owner: AccountViewModel,
    private val valueState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (valueState.value.isBlank()) {
            val pending = owner.profileName.pending()
            // A null pending value leaves the field as empty text rather than null.
            valueState.value = pending ?: ""
        }
    }
}
