/*
 * A settings click handler holding a SettingsViewModel and an int. Kind 0 calls applyChange(value,
 * true) on the spot, and any other kind launches SetIntValueAction in the view model's scope.
 */
package app.settings.ui;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final SettingsViewModel viewModel;
    public final int value;

    /**
     * The int value comes second and kind third, the reverse of the field order.
     */
    public ToggleAction(SettingsViewModel settingsViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = settingsViewModel;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.viewModel.applyChange(this.value, true);
                return unit;
            default:
                SettingsViewModel settingsViewModel = this.viewModel;
                // launch returns at once without waiting for SetIntValueAction, and viewModelScope
                // cancels the job if the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIntValueAction(settingsViewModel, this.value));
                return unit;
        }
    }
}
