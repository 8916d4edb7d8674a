package app.habit.nav;

import X5.D_2;

import a6.j0_2;

import androidx.lifecycle.W_2;

import app.settings.ui.ResetPreferencesAction;
import app.settings.ui.SetBoolPrefSixAction;
import app.settings.ui.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Settings actions on one SettingsViewModel, picked by kind.
 */
public final class ViewModelActionLambda implements Function0 {
    public final int kind;
    public final SettingsViewModel $viewModel;

    public ViewModelActionLambda(SettingsViewModel settingsViewModel, int i) {
        this.kind = i;
        this.$viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SettingsViewModel settingsViewModel = this.$viewModel;
                // sync is called as soon as D_2.x returns. Nothing here waits for
                // ResetPreferencesAction to finish.
                D_2.x(W_2.j(settingsViewModel), null, null, new ResetPreferencesAction(settingsViewModel, null), 3);
                settingsViewModel.sync();
                break;
            }
            case 1: {
                SettingsViewModel settingsViewModel = this.$viewModel;
                // Kinds 1 and 2 differ only in the value given to SetBoolPrefSixAction: true for
                // 1, false for 2.
                D_2.x(W_2.j(settingsViewModel), null, null, new SetBoolPrefSixAction(settingsViewModel, true, null), 3);
                break;
            }
            case 2: {
                SettingsViewModel settingsViewModel = this.$viewModel;
                D_2.x(W_2.j(settingsViewModel), null, null, new SetBoolPrefSixAction(settingsViewModel, false, null), 3);
                break;
            }
            default: {
                // Any other kind passes TRUE to secretMode's flow directly, without D_2.x.
                j0_2 stateFlow = this.$viewModel.secretMode.flow;
                Boolean bool = Boolean.TRUE;
                stateFlow.getClass();
                stateFlow.k(null, bool);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
