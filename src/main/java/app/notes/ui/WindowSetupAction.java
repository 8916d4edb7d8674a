/*
 * Bundles several no-argument actions chosen by kind, and each uses the enabled flag to pick
 * between two outcomes. Kind 0 configures a window's system bars. Kinds 1 to 6 write MutableState
 * values, start a rescheduling coroutine, or map tasks or habits to lists of their ids. The
 * three-argument constructor always gives kind 0, the four-argument one takes kind from the
 * caller, and invoke casts window and view to the types that kind expects.
 */
package app.notes.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelKt;
import androidx.compose.runtime.MutableIntState;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.compose.runtime.MutableState;
import app.settings.ui.PausedHabitsRescheduler;
import app.settings.ui.SettingsViewModel;
import com.calrotix.app.domain.model.Habit;
import com.calrotix.app.domain.model.Task;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class WindowSetupAction implements Function0 {

    public final int kind;
    public final boolean enabled;
    /**
     * Holds a Window, MutableIntState, SettingsViewModel, MutableState, task list, habit list or
     * Function0, depending on kind.
     */
    public final Object window;
    /**
     * Holds a View for kind 0 and a MutableState for the other kinds.
     */
    public final Object view;

    public WindowSetupAction(Window window, View view, boolean enabled) {
        this.kind = 0;
        this.window = window;
        this.view = view;
        this.enabled = enabled;
    }

    public WindowSetupAction(boolean enabled, Object window, MutableState view, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.window = window;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // system bar insets and appearance for the window
                int sdkInt = Build.VERSION.SDK_INT;
                Window window = (Window) this.window;
                if (sdkInt >= 30) {
                    int fitInsetsTypes = window.getAttributes().getFitInsetsTypes();
                    // Fit-insets types are reset only when some are set, so a window that already
                    // has none keeps its attributes untouched.
                    if (fitInsetsTypes != 0) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.setFitInsetsTypes(0);
                        // The attributes object is edited and then set back on the window so that
                        // the change takes effect.
                        window.setAttributes(attributes);
                    }
                }
                WindowCompat.setDecorFitsSystemWindows(window, false);
                View view = (View) this.view;
                if (Build.VERSION.SDK_INT >= 30) {
                    new SoftwareKeyboardControllerCompat(view);
                }
                WindowInsetsControllerCompat controller;
                int sdkInt2 = Build.VERSION.SDK_INT;
                // SDK 35 and above uses the Api35 controller, 30 to 34 the Api30 one, and anything
                // older the legacy one; for example, SDK 33 picks Api30.
                if (sdkInt2 >= 35) {
                    controller = new WindowInsetsControllerCompat(window, view);
                } else if (sdkInt2 >= 30) {
                    controller = new WindowInsetsControllerCompat(window, view);
                } else {
                    controller = new WindowInsetsControllerCompat(window, view);
                }
                boolean enabled = this.enabled;
                // The same enabled value sets the light appearance of both the status bars and the
                // navigation bars.
                controller.setAppearanceLightStatusBars(enabled);
                controller.setAppearanceLightNavigationBars(enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                if (this.enabled) {
                    ((MutableIntState) this.window).setIntValue(10);
                } else {
                    MutableState view = (MutableState) this.view;
                    boolean value = (Boolean) view.getValue();
                    // true is written only when the state holds false, which skips a redundant
                    // write; the state must hold a non-null Boolean.
                    if (!value) {
                        view.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (this.enabled) {
                    Object src = this.window;
                    SettingsViewModel viewModel = (SettingsViewModel) src;
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    PausedHabitsRescheduler initial = new PausedHabitsRescheduler(viewModel);
                    // The rescheduling coroutine runs in the view model's scope, so it is
                    // cancelled when the view model is cleared.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, initial);
                } else {
                    Boolean valueToken = Boolean.TRUE;
                    ((MutableState) view).setValue(valueToken);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (this.enabled) {
                    // Kind 3 sets true in one of two states: window when enabled and view
                    // otherwise.
                    Boolean valueToken = Boolean.TRUE;
                    ((MutableState) window).setValue(valueToken);
                } else {
                    Boolean valueToken = Boolean.TRUE;
                    ((MutableState) view).setValue(valueToken);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Object mapped;
                if (this.enabled) {
                    mapped = EmptyList.INSTANCE;
                } else {
                    Iterable<Task> source = (ArrayList<Task>) window;
                    // The id list is presized through CollectionsKt.collectionSizeOrDefault with
                    // 10 as the default; three tasks give three ids in the same order.
                    int size = CollectionsKt.collectionSizeOrDefault(source, 10);
                    ArrayList<String> ids = new ArrayList<>(size);
                    for (Task task : source) {
                        ids.add(task.getId());
                    }
                    mapped = ids;
                }
                ((MutableState) view).setValue(mapped);
                return Unit.INSTANCE;
            }
            case 5: {
                // Kind 5 sets the view state to true when enabled and otherwise runs window as a
                // Function0.
                if (this.enabled) {
                    Boolean valueToken = Boolean.TRUE;
                    ((MutableState) view).setValue(valueToken);
                } else {
                    ((Function0) window).invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                Object mapped;
                // Works like kind 4 but over habits: enabled stores EmptyList.INSTANCE, and
                // otherwise the state gets the habit ids in order.
                if (this.enabled) {
                    mapped = EmptyList.INSTANCE;
                } else {
                    Iterable<Habit> source = (List<Habit>) window;
                    int size = CollectionsKt.collectionSizeOrDefault(source, 10);
                    ArrayList<String> ids = new ArrayList<>(size);
                    for (Habit habit : source) {
                        ids.add(habit.getId());
                    }
                    mapped = ids;
                }
                ((MutableState) view).setValue(mapped);
                return Unit.INSTANCE;
            }
        }
    }
}
