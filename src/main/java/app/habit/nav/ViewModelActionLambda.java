/*
 * Runs one settings action on the held SettingsViewModel, chosen by kind. Kind 0 resets
 * preferences and syncs, 1 and 2 write true and false through SetBoolPrefSixAction, and any other
 * kind turns on secretMode's flag. Kinds 0 to 2 start coroutines in the view model's scope and
 * return without waiting for them.
 */
package app.habit.nav;


import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import app.settings.ui.ResetPreferencesAction;
import app.settings.ui.SetBoolPrefSixAction;
import app.settings.ui.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                // sync is called as soon as launch returns. Nothing here waits for
                // ResetPreferencesAction to finish.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetPreferencesAction(settingsViewModel));
                settingsViewModel.sync();
                break;
            }
            case 1: {
                SettingsViewModel settingsViewModel = this.$viewModel;
                // The launched Job is not kept. The work runs on the view model's scope with the
                // default start, and is cancelled if that scope is cleared first.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetBoolPrefSixAction(settingsViewModel, true));
                break;
            }
            case 2: {
                SettingsViewModel settingsViewModel = this.$viewModel;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetBoolPrefSixAction(settingsViewModel, false));
                break;
            }
            default: {
                // Any other kind passes TRUE to secretMode's flow directly, without launching.
                MutableStateFlow stateFlow = this.$viewModel.getSecretMode().flag;
                Boolean bool = Boolean.TRUE;
                // getClass throws NullPointerException if flag is null, before setValue runs. A
                // MutableStateFlow already holding TRUE keeps the equal value and does not emit it
                // again to collectors.
                stateFlow.getClass();
                stateFlow.setValue(bool);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
