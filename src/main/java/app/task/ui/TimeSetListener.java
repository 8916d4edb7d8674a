package app.task.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.settings.ui.SetIntPrefAction;
import app.settings.ui.SettingsViewModel;

import java.time.LocalTime;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The answer of a 24-hour time picker. Kind 0 (the evening summary): the picker flag in target
 * goes back to false and the settings view model in extra stores the time as minutes of the day,
 * with the summary on. Kind 1 (a habit's start time): the picked time goes to the
 * state in target, then the picker flag in extra goes back to false.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TimeSetListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // LocalTime.of throws DateTimeException outside 0–23 and 0–59.
        LocalTime time = LocalTime.of(hour, minute);
        switch (this.kind) {
            case 0: {
                ((MutableState) this.target).setValue(Boolean.FALSE);
                SettingsViewModel viewModel = (SettingsViewModel) this.extra;
                SetIntPrefAction write = new SetIntPrefAction(viewModel, true, hour * 60 + minute);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, write);
                return;
            }
            default:
                ((MutableState) this.target).setValue(time);
                ((MutableState) this.extra).setValue(Boolean.FALSE);
                return;
        }
    }
}
