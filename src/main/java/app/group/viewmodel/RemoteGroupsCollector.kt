/*
 * Suspends while collecting what W_2.l returns for the view model's loggedIn, passing each item to
 * addGroup.
 */
package app.group.viewmodel

import a6.W_2

class RemoteGroupsCollector(private val viewModel: GroupViewModel) {
    suspend fun collect() {
        W_2.l(viewModel.loggedIn).collect {
            viewModel.addGroup(it)
        }
    }
}
