/*
 * Builds the join state holder on a closeable scope that shares the ViewModel's coroutine context,
 * fed with the login state and a code-trimming join call.
 */
package app.invite.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.RemoteRepository
import app.scope.CloseableScope
import com.calrotix.app.data.remote.AuthStore

class JoinViewModel(repository: RemoteRepository, authStore: AuthStore) : ViewModel() {
    val joinState = InviteJoinViewModel(
        CloseableScope(viewModelScope.coroutineContext),
        authStore.isLoggedIn,
        JoinCodeSuspendLambda(repository),
    )
}
