/*
 * Two-argument function over a Composer and an Integer that draws one of twenty composables,
 * chosen by kind, from two stored arguments. Kinds 0 to 18 each have their own target, and any
 * other kind draws TodaySharedTaskRow. Each branch casts arg1 and arg2 to the types its target
 * expects, so a non-null argument of the wrong type fails with ClassCastException when invoked.
 * Every branch passes updateChangedFlags(flags | 1) as the changed mask. The Integer second
 * argument is only checked for null and its value is never read.
 */
package app.account;

import app.challenges.ChallengeProgress;
import app.challenges.ChallengesScreenKt;
import app.challenges.ChallengesViewModel;
import app.challenges.components.ChallengeProgressCardKt;

import app.calendar.CalendarViewModel;

import app.consent.ConsentType;

import app.dashboard.AchievementsViewModel;

import app.export2.ForestScreenKt;

import app.grove.ui.AccountPartsKt;
import app.grove.ui.AchievementsScreenKt;
import app.grove.ui.ComposeUiHelpers;

import app.habit.ui.SharedRowsKt;
import app.habit.ui.TodaySharedTask;

import app.onboarding.ProfileViewModel;

import app.notes.NoteEditorKt;

import app.notes.ui.EditorViewModel;

import app.schedule.ScheduleEntry;
import app.schedule.SheetAction;

import app.sheet.SheetActionItemKt;

import com.calrotix.app.presentation.meditation.MeditationViewModel;

import app.task.ui.GoalItem;
import app.task.ui.ScheduleDialogs;

import app.ui.tasks.TaskComposablesKt;

import app.ui.compose.AppSnackbarHostKt;

import app.ui.notes.NoteUiUtils;

import app.util2.AppHelpersKt;

import com.calrotix.app.domain.model.FocusSession;
import com.calrotix.app.domain.model.GroupChallengeProposal;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.Task;

import java.util.List;
import java.util.Map;

public final class ListAction implements kotlin.jvm.functions.Function2 {
    public final Object arg1;
    public final Object arg2;
    public final int flags;
    public final int kind;

    /**
     * Stores obj in arg1 and the action in arg2. This suits branches that read arg2 as a
     * Function0; for example, kind 1 draws AccountStateLine with arg1 as the AccountUiState and
     * arg2 as the action.
     */
    public ListAction(Object obj, kotlin.jvm.functions.Function0 action, int i, int i2) {
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = action;
        this.flags = i;
    }

    /**
     * Stores its arguments swapped: the first lands in arg2 and the second in arg1. For example,
     * ListAction("Title", modifier, flags, 7) draws SectionTitle("Title", modifier).
     */
    public ListAction(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.arg2 = obj;
        this.arg1 = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // Setting the low bit marks the restarted call as forced. With flags 6, the value
                // handed to updateChangedFlags is 7.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // With the first constructor, obj must be the Function2 and the action the
                // Function0, because this target takes arg2 first.
                AccountPartsKt.CredentialsDialog((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function2) this.arg1, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                num.intValue();
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountPartsKt.AccountStateLine((AccountUiState) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                num.getClass();
                int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // ChallengeScreen is the only target in this class that receives an extra trailing
                // 0 after the changed mask.
                AchievementsScreenKt.ChallengeScreen((kotlin.jvm.functions.Function0) this.arg2, (AchievementsViewModel) this.arg1, composer, changedFlags3, 0);
                return kotlin.Unit.INSTANCE;
            case 3:
                num.getClass();
                int changedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The screens of kinds 2, 3, 4, 12, 13 and 15 take the Function0 from arg2 first
                // and the view model from arg1. With the second constructor, the action is
                // therefore the first argument and the view model the second.
                NoteUiUtils.CalendarScreen((kotlin.jvm.functions.Function0) this.arg2, (CalendarViewModel) this.arg1, composer, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                num.getClass();
                int changedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChallengesScreenKt.ChallengesScreen((kotlin.jvm.functions.Function0) this.arg2, (ChallengesViewModel) this.arg1, composer, changedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                num.intValue();
                int changedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 1, 5, 6, 11, 14, 17, 18 and the default take the model object from arg1,
                // then the Function0 from arg2. The first constructor fills the slots in exactly
                // that order.
                ChallengeProgressCardKt.ChallengeProgressCard((ChallengeProgress) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                num.intValue();
                int changedFlags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SheetActionItemKt.SheetActionItem((SheetAction) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                num.getClass();
                int changedFlags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppHelpersKt.SectionTitle((String) this.arg2, (androidx.compose.ui.Modifier) this.arg1, composer, changedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                num.getClass();
                int changedFlags9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Uses the same slot layout as kind 7: the SnackbarHostState comes from arg2 and
                // the Modifier from arg1.
                AppSnackbarHostKt.AppSnackbarHost((androidx.compose.material3.SnackbarHostState) this.arg2, (androidx.compose.ui.Modifier) this.arg1, composer, changedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                num.intValue();
                int changedFlags10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // arg1 is cast to a raw Map, so the types of its entries are not checked at this
                // point.
                ForestScreenKt.SessionSubtitle((FocusSession) this.arg2, (Map) this.arg1, composer, changedFlags10);
                return kotlin.Unit.INSTANCE;
            case 10:
                num.intValue();
                int changedFlags11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // ProposalCard takes a Function1 from arg1, unlike the Function0 callbacks of most
                // kinds, so the stored lambda must accept one argument.
                ComposeUiHelpers.ProposalCard((GroupChallengeProposal) this.arg2, (kotlin.jvm.functions.Function1) this.arg1, composer, changedFlags11);
                return kotlin.Unit.INSTANCE;
            case 11:
                num.intValue();
                int changedFlags12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeUiHelpers.RawTextScreen((ConsentType) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags12);
                return kotlin.Unit.INSTANCE;
            case 12:
                num.getClass();
                int changedFlags13 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppHelpersKt.MeditationScreen((kotlin.jvm.functions.Function0) this.arg2, (MeditationViewModel) this.arg1, composer, changedFlags13);
                return kotlin.Unit.INSTANCE;
            case 13:
                num.getClass();
                int changedFlags14 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoteUiUtils.NoteEditorScreen((kotlin.jvm.functions.Function0) this.arg2, (EditorViewModel) this.arg1, composer, changedFlags14);
                return kotlin.Unit.INSTANCE;
            case 14:
                num.intValue();
                int changedFlags15 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoteEditorKt.NoteDetail((Note) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags15);
                return kotlin.Unit.INSTANCE;
            case 15:
                num.getClass();
                int changedFlags16 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppHelpersKt.OnboardingScreen((kotlin.jvm.functions.Function0) this.arg2, (ProfileViewModel) this.arg1, composer, changedFlags16);
                return kotlin.Unit.INSTANCE;
            case 16:
                num.intValue();
                int changedFlags17 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // scheduleEntryRow takes arg2 as the ScheduleEntry and arg1 as a raw List. With
                // the second constructor, the entry must be the first argument.
                ScheduleDialogs.scheduleEntryRow((ScheduleEntry) this.arg2, (List) this.arg1, composer, changedFlags17);
                return kotlin.Unit.INSTANCE;
            case 17:
                num.intValue();
                int changedFlags18 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.TaskDoneMessage((Task) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags18);
                return kotlin.Unit.INSTANCE;
            case 18:
                num.intValue();
                int changedFlags19 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.TaskRow((GoalItem) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags19);
                return kotlin.Unit.INSTANCE;
            default:
                num.intValue();
                int changedFlags20 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 19 and above, and any negative kind, land here and draw TodaySharedTaskRow.
                SharedRowsKt.TodaySharedTaskRow((TodaySharedTask) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, changedFlags20);
                return kotlin.Unit.INSTANCE;
        }
    }
}
