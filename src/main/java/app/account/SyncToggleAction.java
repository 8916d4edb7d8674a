package app.account;

/**
 * Kind 0 toggles cloud sync from enabledState. Kind 1 flips enabledState and resets part of
 * uiState. Any other value deletes the account.
 */
public final class SyncToggleAction implements L5.a_2 {
    public final W.X_2 enabledState;
    public final int kind;
    public final AccountViewModel viewModel;

    public SyncToggleAction(AccountViewModel accountViewModel, W.X_2 state, int i) {
        this.kind = i;
        this.viewModel = accountViewModel;
        this.enabledState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // enabledState is only read here, never written. The scheduler is set to the
                // opposite of its current value.
                boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
                AccountViewModel accountViewModel = this.viewModel;
                accountViewModel.syncScheduler.setSyncEnabled(!booleanValue);
                // Only switching on (previous value false) signals a local change and starts
                // toggleCloudSync. Switching off does neither.
                if (!booleanValue) {
                    accountViewModel.syncScheduler.onLocalChange();
                    X5.D_2.x(androidx.lifecycle.W_2.j(accountViewModel), null, null, new AccountViewModel$toggleCloudSync$1$1(accountViewModel, null), 3);
                }
                return y5.z_2.a;
            case 1:
                W.X_2 mutableState = this.enabledState;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                a6.j0_2 mutableStateFlow = this.viewModel.uiState;
                // 243 is 0b11110011. Bits 2 and 3 are clear, so only the third and fourth fields
                // take the given false and null; all other fields keep their current values.
                mutableStateFlow.k(null, AccountUiState.copy$default((AccountUiState) mutableStateFlow.getValue(), false, null, false, null, false, null, null, 243));
                return y5.z_2.a;
            default:
                AccountViewModel accountViewModel2 = this.viewModel;
                X5.D_2.x(androidx.lifecycle.W_2.j(accountViewModel2), null, null, new AccountViewModel$deleteAccount$1(accountViewModel2, null), 3);
                // Cleared right after the delete block is handed to X5.D_2.x.
                this.enabledState.setValue(Boolean.FALSE);
                return y5.z_2.a;
        }
    }
}
