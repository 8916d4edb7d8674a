/*
 * Two-argument function over a Composer and an Integer that draws one of nineteen composables,
 * chosen by kind, from three stored arguments. Three constructors fix the kind to 9, 12 or 14 and
 * fill the slots to match those branches. The other two take the kind as a parameter and place
 * their arguments in different slots. invoke casts arg1, arg2 and arg3 to whatever the chosen
 * target expects and always passes updateChangedFlags(flags | 1) as the changed mask. The Integer
 * second argument is read only as a null check.
 */
package app.account;

import app.export2.ForestScreenKt;
import app.export2.StatsPeriod;
import app.export2.StatsViewModel;

import app.focus.BreakDialogKt;

import app.group.viewmodel.GroupViewModel2;

import app.grove.ui.ComposeUiHelpers;
import app.grove.ui.AccountUiKt;
import app.grove.ui.GroupUiKt;
import app.grove.ui.NoteUiKt;

import app.habit.ui.SharedRowsKt;
import app.habit.ui.TodaySharedHabit;

import app.onboarding.GuideActionsKt;

import app.lists.ListScreenKt;

import app.notes.ui.NotesViewModel;

import app.ui.tasks.TaskComposablesKt;

import app.timer.FocusEngineViewModel;

import f5.HabitTransferUiKt;

import app.ui.notes.NoteUiPartsKt;

import app.util.InfoRowKt;

import com.calrotix.app.domain.model.HabitColor;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.ShareScope;
import com.calrotix.app.domain.model.Task;

import java.util.ArrayList;
import java.util.List;

public final class RouteAction implements kotlin.jvm.functions.Function2 {
    /**
     * Holds the changed mask of the enclosing call; invoke sets its low bit before handing it on.
     */
    public final int flags;
    public final int kind;

    // Arguments handed on to the composable that kind selects.
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Fixes kind 9. The colour goes to arg3, the Function1 to arg2 and the Function0 to arg1,
     * which is the slot order HabitColorPicker reads them in.
     */
    public RouteAction(HabitColor habitColor, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 9;
        this.arg3 = habitColor;
        this.arg2 = callback;
        this.arg1 = action;
        this.flags = i;
    }

    /**
     * Fixes kind 12. The string goes to arg1, the ShareScope to arg3 and the Function1 to arg2, so
     * ShareScopePicker receives them in this constructor's own order.
     */
    public RouteAction(String str, ShareScope shareScope, kotlin.jvm.functions.Function1 callback, int i) {
        this.kind = 12;
        this.arg1 = str;
        this.arg3 = shareScope;
        this.arg2 = callback;
        this.flags = i;
    }

    /**
     * Fixes kind 14. The task goes to arg2, the list to arg3 and the action to arg1, matching
     * TaskItem(arg2, arg3, arg1).
     */
    public RouteAction(Task task, List list, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 14;
        this.arg2 = task;
        this.arg3 = list;
        this.arg1 = action;
        this.flags = i;
    }

    /**
     * Takes the kind last and fills arg1, arg2 and arg3 in order. For example, RouteAction(label,
     * value, modifier, flags, 3) draws InfoRow(label, value, modifier).
     */
    public RouteAction(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.flags = i;
    }

    /**
     * Takes flags and kind first. It then stores obj in arg2, obj2 in arg3 and the lambda in arg1.
     * For kind 11 this yields NoteListItem(obj as Note, lambda, obj2).
     */
    public RouteAction(int i, int i2, Object obj, Object obj2, kotlin.Function lambda) {
        this.kind = i2;
        this.arg2 = obj;
        this.arg1 = lambda;
        this.arg3 = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.arg2;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg3;
                // Reads arg1 as a Function0, arg2 as a Function1 and arg3 as the AccountViewModel.
                // With the kind-last constructor, these are its first three arguments in order.
                AccountUiKt.AccountScreen((kotlin.jvm.functions.Function0) this.arg1, callback, accountViewModel, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // arg1 is cast to Integer rather than unboxed, so a null there passes this cast.
                NoteUiPartsKt.ReminderDaysField((Integer) this.arg1, (kotlin.jvm.functions.Function1) this.arg2, (List) this.arg3, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.arg3;
                ListScreenKt.ListSection((String) this.arg1, (List) this.arg2, modifier, composer3, changedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InfoRowKt.InfoRow((String) this.arg1, (String) this.arg2, (androidx.compose.ui.Modifier) this.arg3, composer4, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // TreeItemList, PeriodSelector and ForestScreen (kinds 4, 5 and 6) each receive an
                // extra trailing 0 after the changed mask.
                ForestScreenKt.TreeItemList((List) this.arg1, (kotlin.jvm.functions.Function1) this.arg2, (androidx.compose.ui.Modifier) this.arg3, composer5, changedFlags5, 0);
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ForestScreenKt.PeriodSelector((StatsPeriod) this.arg1, (kotlin.jvm.functions.Function1) this.arg2, (androidx.compose.ui.Modifier) this.arg3, composer6, changedFlags6, 0);
                return kotlin.Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.arg2;
                ForestScreenKt.ForestScreen((kotlin.jvm.functions.Function0) this.arg1, action, (StatsViewModel) this.arg3, composer7, changedFlags7, 0);
                return kotlin.Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                int changedFlags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeUiHelpers.MemberCountLine((String) this.arg1, (String) this.arg2, (Integer) this.arg3, (androidx.compose.runtime.Composer) obj, changedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // GroupDetailScreen takes arg2 as its String and arg1 as its Function0. With the
                // kind-last constructor, the action is therefore the first argument and the String
                // the second.
                GroupUiKt.GroupDetailScreen((String) this.arg2, (kotlin.jvm.functions.Function0) this.arg1, (GroupViewModel2) this.arg3, composer8, changedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                int changedFlags10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoteUiPartsKt.HabitColorPicker((HabitColor) this.arg3, (kotlin.jvm.functions.Function1) this.arg2, (kotlin.jvm.functions.Function0) this.arg1, (androidx.compose.runtime.Composer) obj, changedFlags10);
                return kotlin.Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 callback2 = (kotlin.jvm.functions.Function1) this.arg1;
                // NotesScreen takes its first Function1 from arg2 and its second from arg1.
                // Swapping the two lambdas at construction swaps which parameter each one fills.
                NoteUiKt.NotesScreen((kotlin.jvm.functions.Function1) this.arg2, callback2, (NotesViewModel) this.arg3, composer9, changedFlags11);
                return kotlin.Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                int changedFlags12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Passes a fixed null as the fourth parameter and a trailing 8 after the changed
                // mask. This is the only branch here with a trailing value other than 0.
                NoteUiKt.NoteListItem((Note) this.arg2, (kotlin.jvm.functions.Function0) this.arg1, (kotlin.jvm.functions.Function0) this.arg3, null, (androidx.compose.runtime.Composer) obj, changedFlags12, 8);
                return kotlin.Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                int changedFlags13 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.ShareScopePicker((String) this.arg1, (ShareScope) this.arg3, (kotlin.jvm.functions.Function1) this.arg2, (androidx.compose.runtime.Composer) obj, changedFlags13);
                return kotlin.Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                int changedFlags14 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // GuideActions reads all three slots as Function0, in the same order the kind-last
                // constructor fills them.
                GuideActionsKt.GuideActions((kotlin.jvm.functions.Function0) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function0) this.arg3, (androidx.compose.runtime.Composer) obj, changedFlags14);
                return kotlin.Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                int changedFlags15 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.TaskItem((Task) this.arg2, (List) this.arg3, (kotlin.jvm.functions.Function0) this.arg1, (androidx.compose.runtime.Composer) obj, changedFlags15);
                return kotlin.Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                int changedFlags16 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Takes the list from arg2, then two Function0 values from arg1 and arg3. This
                // matches the kind-second constructor's layout: obj to arg2, lambda to arg1, obj2
                // to arg3.
                TaskComposablesKt.ItemListDialog((List) this.arg2, (kotlin.jvm.functions.Function0) this.arg1, (kotlin.jvm.functions.Function0) this.arg3, (androidx.compose.runtime.Composer) obj, changedFlags16);
                return kotlin.Unit.INSTANCE;
            case 16:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags17 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.arg2;
                BreakDialogKt.BreakDialog((kotlin.jvm.functions.Function0) this.arg1, modifier2, (FocusEngineViewModel) this.arg3, composer10, changedFlags17);
                return kotlin.Unit.INSTANCE;
            case 17:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags18 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0) this.arg1;
                // Kind 17 reads arg2 as the TodaySharedHabit, arg1 as the action and arg3 as the
                // Modifier. The kind-second constructor supplies these as obj, lambda and obj2.
                SharedRowsKt.TodaySharedHabitRow((TodaySharedHabit) this.arg2, action2, (androidx.compose.ui.Modifier) this.arg3, composer11, changedFlags18);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags19 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Reached for kind 18 and for every kind outside 0 to 17. arg2 must be an
                // ArrayList, not just any List, or this cast fails.
                ArrayList arrayList = (ArrayList) this.arg2;
                HabitTransferUiKt.ImportHabitList(arrayList, (kotlin.jvm.functions.Function0) this.arg1, (kotlin.jvm.functions.Function0) this.arg3, composer12, changedFlags19);
                return kotlin.Unit.INSTANCE;
        }
    }
}
