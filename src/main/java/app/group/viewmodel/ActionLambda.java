package app.group.viewmodel;

import app.grove.ui.ComposeUiHelpers;
import app.grove.ui.NoteUiKt;
import f5.HabitTransferUiKt;
import app.onboarding.ColorPickerSection;
import app.task.ui.DayTaskItem;
import app.theme.AppTheme;
import app.timer.PomodoroViewModel;
import app.timer.TimerScreenKt;
import app.ui.tasks.TaskComposablesKt;
import app.util2.AppHelpersKt;
import com.calrotix.app.domain.model.GroupRole;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.SharedHabit;
import com.calrotix.app.domain.model.Task;
import com.calrotix.app.domain.model.ThemeOption;
import com.calrotix.app.domain.model.UiStyle;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * $classType picks one of thirteen calls. Five constructors fix the type, while the three generic
 * ones take it from the caller, who must pass a value whose case reads the slots the way that
 * constructor fills them.
 */
public final class ActionLambda implements L5.e_2 {
    public final int $classType;
    public final Object $field1;
    public final Object $field2;
    public final Object $field3;
    /**
     * Declared as y5.e_2 yet assigned L5.a_2 arguments, so L5.a_2 must stay assignable to y5.e_2
     * for the constructors to compile.
     */
    public final y5.e_2 $field4;
    public final int $changed;

    public ActionLambda(L5.a_2 firstAction, L5.a_2 secondAction, L5.a_2 thirdAction, PomodoroViewModel viewModel, int changed) {
        this.$classType = 10;
        this.$field4 = firstAction;
        this.$field1 = secondAction;
        this.$field2 = thirdAction;
        this.$field3 = viewModel;
        this.$changed = changed;
    }

    public ActionLambda(L5.a_2 firstAction, L5.c_2 onValue, L5.a_2 secondAction, GroupViewModel viewModel, int changed) {
        this.$classType = 2;
        this.$field4 = firstAction;
        this.$field3 = onValue;
        this.$field1 = secondAction;
        this.$field2 = viewModel;
        this.$changed = changed;
    }

    public ActionLambda(DayTaskItem item, L5.a_2 firstAction, L5.c_2 onValue, L5.a_2 secondAction, int changed) {
        this.$classType = 6;
        this.$field1 = item;
        this.$field4 = firstAction;
        this.$field3 = onValue;
        this.$field2 = secondAction;
        this.$changed = changed;
    }

    public ActionLambda(Note note, L5.a_2 firstAction, L5.a_2 secondAction, i0.q_2 modifier, int changed) {
        this.$classType = 3;
        this.$field1 = note;
        this.$field4 = firstAction;
        this.$field2 = secondAction;
        this.$field3 = modifier;
        this.$changed = changed;
    }

    /**
     * Puts the function in $field3 and the action in $field4. Case 0 reads them that way, as
     * L5.c_2 and L5.a_2.
     */
    public ActionLambda(Object first, Object second, L5.a_2 action, y5.e_2 function, int changed, int classType) {
        this.$classType = classType;
        this.$field1 = first;
        this.$field2 = second;
        this.$field4 = action;
        this.$field3 = function;
        this.$changed = changed;
    }

    /**
     * Puts the function in $field4. Cases 4 and 9 cast that slot to e0.b_2, so a function of
     * another type fails only when invoke runs.
     */
    public ActionLambda(Object first, String text, Object third, y5.e_2 function, int changed, int classType) {
        this.$classType = classType;
        this.$field1 = first;
        this.$field2 = text;
        this.$field3 = third;
        this.$field4 = function;
        this.$changed = changed;
    }

    /**
     * Same slots as the previous constructor, except that the text goes to $field2 and the second
     * argument to $field1.
     */
    public ActionLambda(String text, Object second, Object third, y5.e_2 function, int changed, int classType) {
        this.$classType = classType;
        this.$field2 = text;
        this.$field1 = second;
        this.$field3 = third;
        this.$field4 = function;
        this.$changed = changed;
    }

    public ActionLambda(String text, List items, L5.a_2 firstAction, L5.a_2 secondAction, int changed) {
        this.$classType = 11;
        this.$field2 = text;
        this.$field1 = items;
        this.$field4 = firstAction;
        this.$field3 = secondAction;
        this.$changed = changed;
    }

    /**
     * Each case unboxes changedArg only to throw on null or a non-Integer and ignores its value.
     * The flags passed on are the captured $changed with the low bit set.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                ComposeUiHelpers.HabitMemberRow((SharedHabit)this.$field1, (String)this.$field2, (L5.c_2)this.$field3, (L5.a_2)this.$field4, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 1 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                ComposeUiHelpers.ModeratorRoleRow((String)this.$field2, (GroupRole)this.$field1, (L5.c_2)this.$field3, (L5.a_2)this.$field4, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 2 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                L5.a_2 secondAction = (L5.a_2)this.$field1;
                GroupViewModel viewModel = (GroupViewModel)this.$field2;
                AppHelpersKt.GroupsScreen((L5.a_2)this.$field4, (L5.c_2)this.$field3, secondAction, viewModel, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 3 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                L5.a_2 secondAction = (L5.a_2)this.$field2;
                i0.q_2 modifier = (i0.q_2)this.$field3;
                NoteUiKt.NoteListItem((Note)this.$field1, (L5.a_2)this.$field4, secondAction, modifier, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 4 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                String text = (String)this.$field2;
                e0.b_2 content = (e0.b_2)this.$field4;
                ColorPickerSection.ColorButton(text, (String)this.$field1, (String)this.$field3, content, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 5 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                i0.q_2 modifier = (i0.q_2)this.$field3;
                L5.a_2 action = (L5.a_2)this.$field4;
                ColorPickerSection.ColorLabel((String)this.$field2, (String)this.$field1, modifier, action, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            // Cases 6 and 7 call different TaskRow overloads, chosen by whether $field1 holds a
            // DayTaskItem, or a Task with a LocalDate in $field2.
            case 6 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                TaskComposablesKt.TaskRow((DayTaskItem)this.$field1, (L5.a_2)this.$field4, (L5.c_2)this.$field3, (L5.a_2)this.$field2, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 7 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                TaskComposablesKt.TaskRow((Task)this.$field1, (LocalDate)this.$field2, (L5.a_2)this.$field4, (L5.a_2)this.$field3, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            // The cast is to ArrayList, not List, so any other List implementation in this slot
            // throws ClassCastException.
            case 8 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                ArrayList tasks = (ArrayList)this.$field1;
                L5.a_2 action = (L5.a_2)this.$field4;
                L5.c_2 onValue = (L5.c_2)this.$field3;
                TaskComposablesKt.TaskPickerDialog(tasks, (List)this.$field2, action, onValue, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 9 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                e0.b_2 content = (e0.b_2)this.$field4;
                AppTheme.themedContent((ThemeOption)this.$field1, (String)this.$field2, (UiStyle)this.$field3, content, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            // $field4 is passed first because the constructor stored the first action there and
            // the second in $field1.
            case 10 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                L5.a_2 thirdAction = (L5.a_2)this.$field2;
                PomodoroViewModel viewModel = (PomodoroViewModel)this.$field3;
                TimerScreenKt.TimerScreen((L5.a_2)this.$field4, (L5.a_2)this.$field1, thirdAction, viewModel, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 11 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                ColorPickerSection.SwatchPicker((String)this.$field2, (List)this.$field1, (L5.a_2)this.$field4, (L5.a_2)this.$field3, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            // Catches 12 and every value not listed, negatives included, so a mistyped classType
            // lands here instead of failing at once.
            default -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                HabitTransferUiKt.HabitSelectionSheet((List)this.$field1, (String)this.$field2, (L5.a_2)this.$field4, (L5.c_2)this.$field3, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
        }
    }
}
