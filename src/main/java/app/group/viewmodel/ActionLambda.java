/*
 * Packs the arguments of one composable call into a Function2 of a composer and an int, so that
 * invoking it runs that call again with the captured values. $classType picks one of thirteen
 * branches. The four slots mean different things in each branch: each constructor stores its
 * arguments where its branch later casts them back, which restores the callee's parameter order.
 * Every branch forwards the captured $changed with bit 0 set through updateChangedFlags and
 * returns Unit.
 */
package app.group.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.grove.ui.ComposeUiHelpers;
import app.grove.ui.NoteUiKt;
import f5.HabitTransferUiKt;
import app.onboarding.ColorPickerSection;
import app.task.ui.DayTaskItem;
import app.theme.AppTheme;
import app.timer.PomodoroViewModel;
import app.timer.TimerScreenKt;
import app.ui.tasks.TaskComposablesKt;
import app.util2.GroupsScreenKt;
import com.calrotix.app.domain.model.GroupRole;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.SharedHabit;
import com.calrotix.app.domain.model.Task;
import com.calrotix.app.domain.model.ThemeOption;
import com.calrotix.app.domain.model.UiStyle;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class ActionLambda implements Function2 {
    /**
     * Selects the branch in invoke. The five typed constructors set it to 10, 2, 6, 3 or 11, and
     * the three generic ones take it from the caller, who must then fill the slots with types that
     * branch can cast.
     */
    public final int $classType;
    public final Object $field1;
    public final Object $field2;
    public final Object $field3;
    /**
     * Declared as Function yet assigned Function0 arguments, so Function0 must stay assignable to
     * Function for the constructors to compile.
     */
    public final Function $field4;
    /**
     * Change word captured from the composable's own call. invoke never changes the field; it ORs
     * the low bit only into the copy it forwards.
     */
    public final int $changed;

    /**
     * Case 10 reads $field4, $field1, $field2 and $field3 back as TimerScreen's three actions and
     * view model, in this constructor's parameter order.
     */
    public ActionLambda(Function0 firstAction, Function0 secondAction, Function0 thirdAction, PomodoroViewModel viewModel, int changed) {
        this.$classType = 10;
        this.$field4 = firstAction;
        this.$field1 = secondAction;
        this.$field2 = thirdAction;
        this.$field3 = viewModel;
        this.$changed = changed;
    }

    /**
     * Case 2 hands $field4, $field3, $field1 and $field2 to GroupsScreen, which gives back
     * firstAction, onValue, secondAction and viewModel in this order.
     */
    public ActionLambda(Function0 firstAction, Function1 onValue, Function0 secondAction, GroupViewModel viewModel, int changed) {
        this.$classType = 2;
        this.$field4 = firstAction;
        this.$field3 = onValue;
        this.$field1 = secondAction;
        this.$field2 = viewModel;
        this.$changed = changed;
    }

    /**
     * Case 6 forwards item, firstAction, onValue and secondAction from $field1, $field4, $field3
     * and $field2, in the same order they arrive here.
     */
    public ActionLambda(DayTaskItem item, Function0 firstAction, Function1 onValue, Function0 secondAction, int changed) {
        this.$classType = 6;
        this.$field1 = item;
        this.$field4 = firstAction;
        this.$field3 = onValue;
        this.$field2 = secondAction;
        this.$changed = changed;
    }

    /**
     * Case 3 returns note, firstAction, secondAction and modifier to NoteListItem from $field1,
     * $field4, $field2 and $field3.
     */
    public ActionLambda(Note note, Function0 firstAction, Function0 secondAction, Modifier modifier, int changed) {
        this.$classType = 3;
        this.$field1 = note;
        this.$field4 = firstAction;
        this.$field2 = secondAction;
        this.$field3 = modifier;
        this.$changed = changed;
    }

    /**
     * Puts the function in $field3 and the action in $field4. Case 0 reads them that way, as
     * Function1 and Function0.
     */
    public ActionLambda(Object first, Object second, Function0 action, Function function, int changed, int classType) {
        this.$classType = classType;
        this.$field1 = first;
        this.$field2 = second;
        this.$field4 = action;
        this.$field3 = function;
        this.$changed = changed;
    }

    /**
     * Puts the function in $field4. Cases 4 and 9 cast that slot to ComposableLambdaImpl, so a
     * function of another type fails only when invoke runs.
     */
    public ActionLambda(Object first, String text, Object third, Function function, int changed, int classType) {
        this.$classType = classType;
        this.$field1 = first;
        this.$field2 = text;
        this.$field3 = third;
        this.$field4 = function;
        this.$changed = changed;
    }

    /**
     * Stores text in $field2 and the second argument in $field1. That matches case 5, which passes
     * $field2 then $field1 to ColorLabel and casts $field3 to Modifier and $field4 to Function0.
     */
    public ActionLambda(String text, Object second, Object third, Function function, int changed, int classType) {
        this.$classType = classType;
        this.$field2 = text;
        this.$field1 = second;
        this.$field3 = third;
        this.$field4 = function;
        this.$changed = changed;
    }

    /**
     * Case 11 reads $field2, $field1, $field4 and $field3, which gives SwatchPicker the text, the
     * items and the two actions in this parameter order.
     */
    public ActionLambda(String text, List items, Function0 firstAction, Function0 secondAction, int changed) {
        this.$classType = 11;
        this.$field2 = text;
        this.$field1 = items;
        this.$field4 = firstAction;
        this.$field3 = secondAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts the slots to the types its callee expects. A slot holding another type
        // throws ClassCastException here, not when the object is built.
        switch($classType) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The forwarded word depends only on the captured $changed. For example, a
                // captured 4 becomes 5 before updateChangedFlags, whatever int was passed to
                // invoke.
                ComposeUiHelpers.HabitMemberRow((SharedHabit)this.$field1, (String)this.$field2, (Function1)this.$field3, (Function0)this.$field4, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike case 0, the String here comes from $field2 and goes first, so the caller
                // must put the GroupRole in $field1.
                ComposeUiHelpers.ModeratorRoleRow((String)this.$field2, (GroupRole)this.$field1, (Function1)this.$field3, (Function0)this.$field4, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function0 secondAction = (Function0)this.$field1;
                GroupViewModel viewModel = (GroupViewModel)this.$field2;
                GroupsScreenKt.GroupsScreen((Function0)this.$field4, (Function1)this.$field3, secondAction, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 3 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function0 secondAction = (Function0)this.$field2;
                Modifier modifier = (Modifier)this.$field3;
                // The trailing 0 leaves every default-mask bit clear, so the captured modifier is
                // passed through and no default is used.
                NoteUiKt.NoteListItem((Note)this.$field1, (Function0)this.$field4, secondAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
                return Unit.INSTANCE;
            }
            case 4 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String text = (String)this.$field2;
                // Requires the concrete ComposableLambdaImpl class in $field4. Any other Function,
                // even another Function2, fails this cast.
                ComposableLambdaImpl content = (ComposableLambdaImpl)this.$field4;
                ColorPickerSection.ColorButton(text, (String)this.$field1, (String)this.$field3, (Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 5 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier)this.$field3;
                // ColorLabel needs a Function0 here, although the constructor's slot is typed only
                // as Function.
                Function0 action = (Function0)this.$field4;
                ColorPickerSection.ColorLabel((String)this.$field2, (String)this.$field1, modifier, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 6 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TaskComposablesKt.TaskRow((DayTaskItem)this.$field1, (Function0)this.$field4, (Function1)this.$field3, (Function0)this.$field2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 7 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same name as the call in case 6 but a different overload, picked by the Task and
                // LocalDate types. Here $field3 must hold a Function0, not the Function1 that case
                // 6 keeps there.
                TaskComposablesKt.TaskRow((Task)this.$field1, (LocalDate)this.$field2, (Function0)this.$field4, (Function0)this.$field3, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 8 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Needs an ArrayList specifically, so another List type in $field1 fails this
                // cast. $field2 only has to be a List.
                ArrayList tasks = (ArrayList)this.$field1;
                Function0 action = (Function0)this.$field4;
                Function1 onValue = (Function1)this.$field3;
                TaskComposablesKt.TaskPickerDialog(tasks, (List)this.$field2, action, onValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 9 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // As in case 4, $field4 must be the concrete ComposableLambdaImpl for this cast to
                // succeed.
                ComposableLambdaImpl content = (ComposableLambdaImpl)this.$field4;
                AppTheme.themedContent((ThemeOption)this.$field1, (String)this.$field2, (UiStyle)this.$field3, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 10 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function0 thirdAction = (Function0)this.$field2;
                PomodoroViewModel viewModel = (PomodoroViewModel)this.$field3;
                TimerScreenKt.TimerScreen((Function0)this.$field4, (Function0)this.$field1, thirdAction, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 11 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ColorPickerSection.SwatchPicker((String)this.$field2, (List)this.$field1, (Function0)this.$field4, (Function0)this.$field3, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            // Reached by any classType outside 0 to 11, such as 12 or -1. A wrong classType
            // therefore renders the habit selection sheet, or fails on the casts if the slots hold
            // other types.
            default -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HabitTransferUiKt.HabitSelectionSheet((List)this.$field1, (String)this.$field2, (Function0)this.$field4, (Function1)this.$field3, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
