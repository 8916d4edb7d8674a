package app.notes.ui

import androidx.compose.runtime.MutableState
import app.account.AccountViewModel
import kotlinx.coroutines.delay

/** Если флаг включён, через 600 мс просит модель обновиться. */
class SingleResultHolder(val owner: AccountViewModel, val isLoading: MutableState<Boolean>) {
    suspend fun run() {
        // The flag is checked only once, before the delay. It is not checked again afterwards.
        if (!isLoading.value) return
        delay(600)
        owner.refreshAccount()
    }
}
