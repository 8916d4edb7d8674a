package app.account;

import app.alarm.AlarmKt;

import app.export2.FocusState;
import app.export2.ForestScreenKt;
import app.export2.StatsViewModel;

import app.focus.BreakDialogKt;

import app.group.viewmodel.GroupViewModel2;

import app.grove.ui.ComposeUiHelpers;
import app.grove.ui.AccountUiKt;
import app.grove.ui.GroupUiKt;
import app.grove.ui.NoteUiKt;

import app.habit.ui.TodaySharedHabit;

import app.onboarding.ColorPickerSection;

import app.lists.ListScreenKt;

import app.notes.NoteEditorKt;

import app.notes.ui.NotesViewModel;

import app.ui.tasks.TaskComposablesKt;

import app.timer.FocusEngineViewModel;

import f5.HabitTransferUiKt;

import app.ui.notes.NoteUiUtils;

import app.util.AppUtils;

import com.calrotix.app.domain.model.HabitColor;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.ShareScope;
import com.calrotix.app.domain.model.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance renders one composable chosen by kind, passing it arg1 to arg3 and flags. Each
 * arg's cast must match what its kind expects, or invoke throws ClassCastException.
 */
public final class RouteAction implements L5.e_2 {
    /**
     * Stored as given. Every branch sets bit 0 before passing it on, so 6 becomes 7 and 7 stays 7.
     */
    public final int flags;
    public final int kind;

    // Arguments handed on to the composable that kind selects.
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Fixes kind 9 (ColorPicker). The color goes to arg3, callback to arg2 and action to arg1, the
     * order that branch reads them back in.
     */
    public RouteAction(HabitColor habitColor, L5.c_2 callback, L5.a_2 action, int i) {
        this.kind = 9;
        this.arg3 = habitColor;
        this.arg2 = callback;
        this.arg1 = action;
        this.flags = i;
    }

    /**
     * Fixes kind 12 (ShareScopePicker). The string goes to arg1, the scope to arg3 and the
     * callback to arg2.
     */
    public RouteAction(String str, ShareScope shareScope, L5.c_2 callback, int i) {
        this.kind = 12;
        this.arg1 = str;
        this.arg3 = shareScope;
        this.arg2 = callback;
        this.flags = i;
    }

    /**
     * Fixes kind 14 (TaskItem). The task goes to arg2, the list to arg3 and the action to arg1.
     */
    public RouteAction(Task task, List list, L5.a_2 action, int i) {
        this.kind = 14;
        this.arg2 = task;
        this.arg3 = list;
        this.arg1 = action;
        this.flags = i;
    }

    /**
     * obj, obj2 and obj3 go straight to arg1, arg2 and arg3. The last int is the kind; the one
     * before it is the flags.
     */
    public RouteAction(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.flags = i;
    }

    /**
     * Here the first int is the flags and the second the kind. The lambda lands in arg1 and obj in
     * arg2, the reverse of their positions.
     */
    public RouteAction(int i, int i2, Object obj, Object obj2, y5.e_2 lambda) {
        this.kind = i2;
        this.arg2 = obj;
        this.arg1 = lambda;
        this.arg3 = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only class-checked or unboxed, so a null throws
        // NullPointerException and a non-Integer throws ClassCastException before anything
        // renders. Its value is never used.
        switch (this.kind) {
            case 0:
                W.m_2 composer = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags = W.d_2.h0(this.flags | 1);
                L5.c_2 callback = (L5.c_2) this.arg2;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg3;
                AccountUiKt.AccountScreen((L5.a_2) this.arg1, callback, accountViewModel, composer, changedFlags);
                return y5.z_2.a;
            case 1:
                W.m_2 composer2 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = W.d_2.h0(this.flags | 1);
                NoteUiUtils.ReminderDaysField((Integer) this.arg1, (L5.c_2) this.arg2, (List) this.arg3, composer2, changedFlags2);
                return y5.z_2.a;
            case 2:
                W.m_2 composer3 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags3 = W.d_2.h0(this.flags | 1);
                i0.q_2 modifier = (i0.q_2) this.arg3;
                ListScreenKt.ListSection((String) this.arg1, (List) this.arg2, modifier, composer3, changedFlags3);
                return y5.z_2.a;
            case 3:
                W.m_2 composer4 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags4 = W.d_2.h0(this.flags | 1);
                AppUtils.InfoRow((String) this.arg1, (String) this.arg2, (i0.q_2) this.arg3, composer4, changedFlags4);
                return y5.z_2.a;
            case 4:
                W.m_2 composer5 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags5 = W.d_2.h0(this.flags | 1);
                ForestScreenKt.TreeItemList((List) this.arg1, (L5.c_2) this.arg2, (i0.q_2) this.arg3, composer5, changedFlags5);
                return y5.z_2.a;
            case 5:
                W.m_2 composer6 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags6 = W.d_2.h0(this.flags | 1);
                ForestScreenKt.PeriodSelector((FocusState) this.arg1, (L5.c_2) this.arg2, (i0.q_2) this.arg3, composer6, changedFlags6);
                return y5.z_2.a;
            case 6:
                W.m_2 composer7 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags7 = W.d_2.h0(this.flags | 1);
                L5.a_2 action = (L5.a_2) this.arg2;
                ForestScreenKt.ForestScreen((L5.a_2) this.arg1, action, (StatsViewModel) this.arg3, composer7, changedFlags7);
                return y5.z_2.a;
            case 7:
                ((Integer) obj2).intValue();
                int changedFlags8 = W.d_2.h0(this.flags | 1);
                // Kinds 7, 9 and 11 to 15 use intValue instead of getClass on the second argument.
                // Both throw on null in the same way.
                ComposeUiHelpers.MemberCountLine((String) this.arg1, (String) this.arg2, (Integer) this.arg3, (W.m_2) obj, changedFlags8);
                return y5.z_2.a;
            case 8:
                W.m_2 composer8 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags9 = W.d_2.h0(this.flags | 1);
                GroupUiKt.GroupDetailScreen((String) this.arg2, (L5.a_2) this.arg1, (GroupViewModel2) this.arg3, composer8, changedFlags9);
                return y5.z_2.a;
            case 9:
                ((Integer) obj2).intValue();
                int changedFlags10 = W.d_2.h0(this.flags | 1);
                NoteUiUtils.ColorPicker((HabitColor) this.arg3, (L5.c_2) this.arg2, (L5.a_2) this.arg1, (W.m_2) obj, changedFlags10);
                return y5.z_2.a;
            case 10:
                W.m_2 composer9 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags11 = W.d_2.h0(this.flags | 1);
                L5.c_2 callback2 = (L5.c_2) this.arg1;
                NoteUiKt.NotesScreen((L5.c_2) this.arg2, callback2, (NotesViewModel) this.arg3, composer9, changedFlags11);
                return y5.z_2.a;
            case 11:
                ((Integer) obj2).intValue();
                int changedFlags12 = W.d_2.h0(this.flags | 1);
                NoteEditorKt.NoteRow((Note) this.arg2, (L5.a_2) this.arg1, (L5.a_2) this.arg3, (W.m_2) obj, changedFlags12);
                return y5.z_2.a;
            case 12:
                ((Integer) obj2).intValue();
                int changedFlags13 = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.ShareScopePicker((String) this.arg1, (ShareScope) this.arg3, (L5.c_2) this.arg2, (W.m_2) obj, changedFlags13);
                return y5.z_2.a;
            case 13:
                ((Integer) obj2).intValue();
                int changedFlags14 = W.d_2.h0(this.flags | 1);
                ColorPickerSection.ColorSection((L5.a_2) this.arg1, (L5.a_2) this.arg2, (L5.a_2) this.arg3, (W.m_2) obj, changedFlags14);
                return y5.z_2.a;
            case 14:
                ((Integer) obj2).intValue();
                int changedFlags15 = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.TaskItem((Task) this.arg2, (List) this.arg3, (L5.a_2) this.arg1, (W.m_2) obj, changedFlags15);
                return y5.z_2.a;
            case 15:
                ((Integer) obj2).intValue();
                int changedFlags16 = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.ItemListDialog((List) this.arg2, (L5.a_2) this.arg1, (L5.a_2) this.arg3, (W.m_2) obj, changedFlags16);
                return y5.z_2.a;
            case 16:
                W.m_2 composer10 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags17 = W.d_2.h0(this.flags | 1);
                i0.q_2 modifier2 = (i0.q_2) this.arg2;
                BreakDialogKt.BreakDialog((L5.a_2) this.arg1, modifier2, (FocusEngineViewModel) this.arg3, composer10, changedFlags17);
                return y5.z_2.a;
            case 17:
                W.m_2 composer11 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags18 = W.d_2.h0(this.flags | 1);
                L5.a_2 action2 = (L5.a_2) this.arg1;
                ColorPickerSection.TodaySharedHabitRow((TodaySharedHabit) this.arg2, action2, (i0.q_2) this.arg3, composer11, changedFlags18);
                return y5.z_2.a;
            // Every kind outside 0 to 17, negatives included, lands here. In that case arg2 must
            // be an ArrayList, not just any List.
            default:
                W.m_2 composer12 = (W.m_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags19 = W.d_2.h0(this.flags | 1);
                ArrayList arrayList = (ArrayList) this.arg2;
                HabitTransferUiKt.ImportHabitList(arrayList, (L5.a_2) this.arg1, (L5.a_2) this.arg3, composer12, changedFlags19);
                return y5.z_2.a;
        }
    }
}
