package app.account

import kotlinx.coroutines.CoroutineScope

/** Deletes the account (see deleteAccountAction) in the view model's scope. */
class DeleteAccountJob(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteAccountAction()
}
