/*
 * Zero-argument action over an AccountViewModel and a shared Boolean MutableState, picked by kind.
 * Kind 0 switches sync on or off through the view model's sync scheduler, based on the state's
 * current value. Kind 1 toggles the state and resets two fields of the UI state. Every other kind
 * launches DeleteAccountJob in the view model scope and then sets the state to false.
 */
package app.account;

public final class SyncToggleAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState enabledState;
    public final int kind;
    public final AccountViewModel viewModel;

    public SyncToggleAction(AccountViewModel accountViewModel, androidx.compose.runtime.MutableState state, int i) {
        this.kind = i;
        this.viewModel = accountViewModel;
        this.enabledState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the state but never writes it. setSyncEnabled receives the negated
                // value, so a stored false enables sync.
                boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
                AccountViewModel accountViewModel = this.viewModel;
                accountViewModel.getSyncScheduler().setSyncEnabled(!booleanValue);
                // Only switching on (previous value false) signals a local change and starts
                // the sync job. Switching off does neither.
                if (!booleanValue) {
                    accountViewModel.getSyncScheduler().onLocalChange();
                    // Launched in viewModelScope with the empty context and default start, so the
                    // job is scheduled immediately and is cancelled when that scope is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(accountViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountSyncJob(accountViewModel));
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.MutableState mutableState = this.enabledState;
                // Flips the stored Boolean itself, so true becomes false, before the UI state is
                // updated.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.viewModel.getUiState();
                // Only the third and fourth fields take the given false and null; all other fields
                // keep their current values.
                AccountUiState current = (AccountUiState) mutableStateFlow.getValue();
                mutableStateFlow.setValue(current.copy(current.isBusy(), current.getLoadState(), false, null, current.getVkLinked(), current.getEmail(), current.getDisplayName()));
                return kotlin.Unit.INSTANCE;
            default:
                AccountViewModel accountViewModel2 = this.viewModel;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(accountViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteAccountJob(accountViewModel2));
                // Cleared right after the delete block is handed to launch.
                this.enabledState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
