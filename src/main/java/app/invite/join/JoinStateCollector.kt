/*
 * Passes every login value to a LoginCollector bound to this view model.
 */
package app.invite.join

import app.account.LoginCollector
import kotlinx.coroutines.flow.Flow

internal suspend fun InviteJoinViewModel.collectLogin(loginStatus: Flow<Boolean>) {
    loginStatus.collect(LoginCollector(this, 4))
}
