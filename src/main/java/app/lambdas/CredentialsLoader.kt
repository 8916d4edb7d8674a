package app.lambdas

import com.calrotix.app.data.remote.AuthStore
import kotlinx.coroutines.CoroutineScope

internal class CredentialsLoader(private val authStore: AuthStore) : suspend (CoroutineScope) -> Any? {
    /**
     * The result is returned untyped, so callers must cast it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = authStore.credentials()
}
