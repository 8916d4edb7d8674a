package app.account

import kotlinx.coroutines.CoroutineScope

/** Syncs once after cloud sync has been switched on. */
class AccountSyncJob(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SyncAccountAction(viewModel)()
}
