/*
 * Re-runs one of several parameterless composables with a saved set of change flags, choosing
 * which one by an integer fixed at construction. invoke receives a Composer and a boxed int, ORs
 * bit 0 into the stored flags, passes them through RecomposeScopeImplKt.updateChangedFlags and
 * hands the result, with the Composer, to the chosen function. Both fields are final, so one
 * instance always redraws the same screen with the same flags.
 */
package app.export2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.notes.ui.NoteEditorComposables;
import app.onboarding.MarkerStepScreensKt;
import app.onboarding.OnboardingScreens;
import app.ui.tasks.TaskComposablesKt;


public final class ComposableUpdater implements Function2 {
    public final int variant;
    public final int changedFlags;

    /**
     * The first argument is stored as the flags and the second as the branch selector, the reverse
     * of the field order. Swapping them at a call site would pick a different screen.
     */
    public ComposableUpdater(int i, int i2) {
        this.variant = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The second argument must be an Integer. The cast runs before the switch, so any other
        // type throws ClassCastException and null throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        // Values 0 to 9 pick the numbered cases, and any other value, negatives included, falls to
        // default and draws RestStretchCard. For example, new ComposableUpdater(0, 4) calls
        // TaskSchedulerScreen with updateChangedFlags(0 | 1), that is updateChangedFlags(1).
        switch (i) {
            case 0:
                // Bit 0 is always set on the stored flags before they go through updateChangedFlags. Every
                // branch does the same.
                ForestScreenKt.EmptyForestState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                NoteEditorComposables.ApplyStatusBarTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                NoteEditorComposables.ApplyStatusBarTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                OnboardingScreens.LanguageChooserScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                MarkerStepScreensKt.TaskSchedulerScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                MarkerStepScreensKt.TickLauncherScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                MarkerStepScreensKt.StatusBannerScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                MarkerStepScreensKt.ChangeResultScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                TaskComposablesKt.LanguageSelector(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                TaskComposablesKt.EmptyTasksState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                TaskComposablesKt.RestStretchCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
