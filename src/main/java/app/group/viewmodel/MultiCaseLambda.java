package app.group.viewmodel;

import app.grove.ui.NoteUiKt;
import app.invite.join.JoinViewModel;
import app.onboarding.OnboardingScreens;
import app.settings.ui.SettingsViewModel;
import app.timer.TimerScreenKt;
import app.timer.TimerUiState;
import app.ui.tasks.TaskComposablesKt;
import app.util2.AppHelpersKt;
import app.ui.tasks2.TaskScreenKt;
import com.calrotix.app.domain.model.TreeType;

import java.util.List;
import java.util.Set;

/**
 * One class serves seven different calls. $classType, fixed by whichever constructor ran, picks
 * the call, and the five Object slots hold different types in each case.
 */
public final class MultiCaseLambda implements L5.e_2 {
    public final int $classType;
    public final Object $field1;
    public final L5.a_2 $field2;
    public final Object $field3;
    public final Object $field4;
    public final Object $field5;
    public final int $changed;

    /**
     * The slot layout differs per constructor. Here the first action goes to $field2 and the view
     * model to $field3, which is the arrangement case 5 reads back.
     */
    public MultiCaseLambda(L5.a_2 firstAction, L5.a_2 secondAction, L5.a_2 thirdAction, L5.a_2 fourthAction, SettingsViewModel viewModel, int changed) {
        this.$classType = 5;
        this.$field2 = firstAction;
        this.$field1 = secondAction;
        this.$field4 = thirdAction;
        this.$field5 = fourthAction;
        this.$field3 = viewModel;
        this.$changed = changed;
    }

    /**
     * The stored order does not match the call order: case 4 passes $field2, then $field3, then
     * the text in $field1.
     */
    public MultiCaseLambda(L5.a_2 action, L5.c_2 onValue, String text, L5.c_2 onSecondValue, L5.a_2 secondAction, int changed) {
        this.$classType = 4;
        this.$field2 = action;
        this.$field3 = onValue;
        this.$field1 = text;
        this.$field4 = onSecondValue;
        this.$field5 = secondAction;
        this.$changed = changed;
    }

    public MultiCaseLambda(TimerUiState state, L5.c_2 onValue, L5.a_2 action, L5.a_2 secondAction, TreeType treeType, int changed) {
        this.$classType = 6;
        this.$field1 = state;
        this.$field3 = onValue;
        this.$field2 = action;
        this.$field4 = secondAction;
        this.$field5 = treeType;
        this.$changed = changed;
    }

    public MultiCaseLambda(String text, L5.a_2 action, L5.c_2 onValue, L5.a_2 secondAction, JoinViewModel viewModel, int changed) {
        this.$classType = 1;
        this.$field1 = text;
        this.$field2 = action;
        this.$field3 = onValue;
        this.$field4 = secondAction;
        this.$field5 = viewModel;
        this.$changed = changed;
    }

    /**
     * The extra strings land in $field4 and $field5, and case 0 passes them after $field1 as the
     * second and third strings.
     */
    public MultiCaseLambda(String text, String secondText, String thirdText, L5.c_2 onValue, L5.a_2 action, int changed) {
        this.$classType = 0;
        this.$field1 = text;
        this.$field4 = secondText;
        this.$field5 = thirdText;
        this.$field3 = onValue;
        this.$field2 = action;
        this.$changed = changed;
    }

    public MultiCaseLambda(List items, L5.a_2 action, L5.a_2 secondAction, L5.c_2 onValue, L5.c_2 onSecondValue, int changed) {
        this.$classType = 2;
        this.$field1 = items;
        this.$field2 = action;
        this.$field4 = secondAction;
        this.$field3 = onValue;
        this.$field5 = onSecondValue;
        this.$changed = changed;
    }

    /**
     * Case 3 casts $field5 to i0.q_2, so only this constructor fills the slots the way that case
     * expects.
     */
    public MultiCaseLambda(List items, Set selected, L5.c_2 onValue, L5.a_2 action, i0.q_2 modifier, int changed) {
        this.$classType = 3;
        this.$field1 = items;
        this.$field4 = selected;
        this.$field3 = onValue;
        this.$field2 = action;
        this.$field5 = modifier;
        this.$changed = changed;
    }

    /**
     * changedArg is unboxed only to throw on null or a non-Integer, and its value is ignored. Each
     * cast below throws ClassCastException if a slot holds a type its constructor does not store
     * there.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                AppHelpersKt.LabeledButton((String)this.$field1, (String)this.$field4, (String)this.$field5, (L5.c_2)this.$field3, this.$field2, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 1 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                L5.a_2 secondAction = (L5.a_2)this.$field4;
                JoinViewModel viewModel = (JoinViewModel)this.$field5;
                TaskScreenKt.InviteRoute((String)this.$field1, this.$field2, (L5.c_2)this.$field3, secondAction, viewModel, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 2 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                NoteUiKt.NoteTemplateList((List)this.$field1, this.$field2, (L5.a_2)this.$field4, (L5.c_2)this.$field3, (L5.c_2)this.$field5, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 3 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                List items = (List)this.$field1;
                Set selected = (Set)this.$field4;
                L5.a_2 action = this.$field2;
                i0.q_2 modifier = (i0.q_2)this.$field5;
                AppHelpersKt.WeekdaySelector(items, selected, (L5.c_2)this.$field3, action, modifier, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 4 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                L5.c_2 onSecondValue = (L5.c_2)this.$field4;
                L5.a_2 secondAction = (L5.a_2)this.$field5;
                OnboardingScreens.OnboardingPager(this.$field2, (L5.c_2)this.$field3, (String)this.$field1, onSecondValue, secondAction, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            case 5 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                L5.a_2 fourthAction = (L5.a_2)this.$field5;
                SettingsViewModel viewModel = (SettingsViewModel)this.$field3;
                TaskComposablesKt.SettingsScreen(this.$field2, (L5.a_2)this.$field1, (L5.a_2)this.$field4, fourthAction, viewModel, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
            // Reached for classType 6, the only other value a constructor sets.
            default -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                TimerScreenKt.FocusSessionContent((TimerUiState)this.$field1, (L5.c_2)this.$field3, this.$field2, (L5.a_2)this.$field4, (TreeType)this.$field5, composer, W.d_2.h0(this.$changed | 1));
                return y5.z_2.a;
            }
        }
    }
}
