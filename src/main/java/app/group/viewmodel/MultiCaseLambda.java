/*
 * Captures the arguments of one of seven composable calls and makes that call again when invoked
 * with a composer. Each of the seven constructors sets its own $classType, 0 through 6, and
 * spreads its arguments across the shared slots; the matching branch casts them back in the
 * callee's parameter order. No constructor takes classType from the caller, so the default branch
 * runs only for 6. Every branch forwards the captured $changed with bit 0 set and returns Unit.
 */
package app.group.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.grove.ui.NoteUiKt;
import app.invite.join.JoinViewModel;
import app.onboarding.OnboardingScreens;
import app.settings.ui.SettingsViewModel;
import app.timer.TimerScreenKt;
import app.timer.TimerUiState;
import app.ui.tasks.TaskComposablesKt;
import app.util2.AppHelpersKt;
import app.habit.sheet.DetailSheetKt;
import com.calrotix.app.domain.model.TreeType;

import java.util.List;
import java.util.Set;

public final class MultiCaseLambda implements Function2 {
    public final int $classType;
    public final Object $field1;
    /**
     * Typed Function0 because every constructor stores an action here, so the branches pass it on
     * without a cast.
     */
    public final Function0 $field2;
    /**
     * Holds a Function1 in every branch except case 5, where the settings view model goes here.
     */
    public final Object $field3;
    public final Object $field4;
    public final Object $field5;
    public final int $changed;

    /**
     * Case 5 hands back $field2, $field1, $field4 and $field5 as the four actions in this order,
     * then the view model from $field3.
     */
    public MultiCaseLambda(Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, SettingsViewModel viewModel, int changed) {
        this.$classType = 5;
        this.$field2 = firstAction;
        this.$field1 = secondAction;
        this.$field4 = thirdAction;
        this.$field5 = fourthAction;
        this.$field3 = viewModel;
        this.$changed = changed;
    }

    /**
     * Case 4 restores action, onValue, text, onSecondValue and secondAction from $field2, $field3,
     * $field1, $field4 and $field5.
     */
    public MultiCaseLambda(Function0 action, Function1 onValue, String text, Function1 onSecondValue, Function0 secondAction, int changed) {
        this.$classType = 4;
        this.$field2 = action;
        this.$field3 = onValue;
        this.$field1 = text;
        this.$field4 = onSecondValue;
        this.$field5 = secondAction;
        this.$changed = changed;
    }

    /**
     * The default branch reads these back as state, onValue, action, secondAction and treeType.
     */
    public MultiCaseLambda(TimerUiState state, Function1 onValue, Function0 action, Function0 secondAction, TreeType treeType, int changed) {
        this.$classType = 6;
        this.$field1 = state;
        this.$field3 = onValue;
        this.$field2 = action;
        this.$field4 = secondAction;
        this.$field5 = treeType;
        this.$changed = changed;
    }

    /**
     * Case 1 passes these to DetailSheet in the same order, followed by the change word and a
     * trailing 0.
     */
    public MultiCaseLambda(String text, Function0 action, Function1 onValue, Function0 secondAction, JoinViewModel viewModel, int changed) {
        this.$classType = 1;
        this.$field1 = text;
        this.$field2 = action;
        this.$field3 = onValue;
        this.$field4 = secondAction;
        this.$field5 = viewModel;
        this.$changed = changed;
    }

    /**
     * Case 0 reads the three strings from $field1, $field4 and $field5 and the handlers from
     * $field3 and $field2, which is the constructor's order.
     */
    public MultiCaseLambda(String text, String secondText, String thirdText, Function1 onValue, Function0 action, int changed) {
        this.$classType = 0;
        this.$field1 = text;
        this.$field4 = secondText;
        this.$field5 = thirdText;
        this.$field3 = onValue;
        this.$field2 = action;
        this.$changed = changed;
    }

    /**
     * Shares the List-first shape with the case 3 constructor. The overload is chosen by the
     * second argument: a Function0 here, a Set there.
     */
    public MultiCaseLambda(List items, Function0 action, Function0 secondAction, Function1 onValue, Function1 onSecondValue, int changed) {
        this.$classType = 2;
        this.$field1 = items;
        this.$field2 = action;
        this.$field4 = secondAction;
        this.$field3 = onValue;
        this.$field5 = onSecondValue;
        this.$changed = changed;
    }

    /**
     * Case 3 casts $field5 to Modifier, so only this constructor fills the slots the way that case
     * expects.
     */
    public MultiCaseLambda(List items, Set selected, Function1 onValue, Function0 action, Modifier modifier, int changed) {
        this.$classType = 3;
        this.$field1 = items;
        this.$field4 = selected;
        this.$field3 = onValue;
        this.$field2 = action;
        this.$field5 = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AppHelpersKt.LabeledButton((String)this.$field1, (String)this.$field4, (String)this.$field5, (Function1)this.$field3, this.$field2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function0 secondAction = (Function0)this.$field4;
                JoinViewModel viewModel = (JoinViewModel)this.$field5;
                DetailSheetKt.DetailSheet((String)this.$field1, this.$field2, (Function1)this.$field3, secondAction, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // $field4 is the second action, and $field3 and $field5 are the two handlers,
                // following the constructor's order of secondAction, onValue, onSecondValue.
                NoteUiKt.NoteTemplateList((List)this.$field1, this.$field2, (Function0)this.$field4, (Function1)this.$field3, (Function1)this.$field5, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 3 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                List items = (List)this.$field1;
                Set selected = (Set)this.$field4;
                Function0 action = this.$field2;
                Modifier modifier = (Modifier)this.$field5;
                AppHelpersKt.WeekdaySelector(items, selected, (Function1)this.$field3, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 4 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function1 onSecondValue = (Function1)this.$field4;
                Function0 secondAction = (Function0)this.$field5;
                OnboardingScreens.OnboardingPager(this.$field2, (Function1)this.$field3, (String)this.$field1, onSecondValue, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 5 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function0 fourthAction = (Function0)this.$field5;
                SettingsViewModel viewModel = (SettingsViewModel)this.$field3;
                TaskComposablesKt.SettingsScreen(this.$field2, (Function0)this.$field1, (Function0)this.$field4, fourthAction, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            // Only classType 6, set by the TimerUiState constructor, lands here.
            default -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TimerScreenKt.FocusSessionContent((TimerUiState)this.$field1, (Function1)this.$field3, this.$field2, (Function0)this.$field4, (TreeType)this.$field5, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
