package app.account;

import app.alarm.AlarmKt;

import app.challenges.ChallengeProgress;
import app.challenges.ReminderState;

import app.calendar.TodayViewModel;

import app.consent.ConsentType;

import app.dashboard.AchievementsViewModel;

import app.export2.ForestScreenKt;

import app.grove.ui.ComposeUiHelpers;
import app.grove.ui.NoteUiKt;

import app.habit.ui.TodaySharedTask;

import app.onboarding.ColorPickerSection;
import app.onboarding.WidgetState;

import app.lists.ListScreenKt;

import app.notes.NoteEditorKt;

import app.notes.ui.EditorViewModel;

import app.schedule.ScheduleEntry;
import app.schedule.SheetAction;

import com.calrotix.app.presentation.meditation.MeditationViewModel;

import app.task.ui.GoalItem;
import app.task.ui.ScheduleDialogs;

import app.ui.tasks.TaskComposablesKt;

import app.ui.notes.NoteUiUtils;

import app.util2.AppHelpersKt;

import com.calrotix.app.domain.model.FocusSession;
import com.calrotix.app.domain.model.GroupChallengeProposal;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.Task;

import java.util.List;
import java.util.Map;

/**
 * Renders a two-argument composable chosen by kind. Which field holds which value depends on the
 * constructor used. Each kind's casts must match that layout, or invoke throws ClassCastException.
 */
public final class ListAction implements L5.e_2 {
    public final Object arg1;
    public final Object arg2;
    public final int flags;
    public final int kind;

    /**
     * obj goes to arg1 and action to arg2. The third int is the flags and the fourth the kind.
     */
    public ListAction(Object obj, L5.a_2 action, int i, int i2) {
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = action;
        this.flags = i;
    }

    /**
     * Stored reversed: obj goes to arg2 and obj2 to arg1. Kinds 0, 2 to 4, 7 to 10, 12, 13, 15 and
     * 16 pass arg2 first, so with this form the first value reaches the composable first.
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
        W.m_2 composer = (W.m_2) obj;
        Integer num = (Integer) obj2;
        // Kinds 2 to 4, 7, 8, 12, 13 and 15 check the second argument with getClass, and the rest
        // with intValue. Either way a null throws and the value is unused.
        switch (i) {
            case 0:
                num.intValue();
                // Bit 0 is set before the flags go on, so 2 becomes 3 and 3 stays 3.
                int changedFlags = W.d_2.h0(this.flags | 1);
                NoteUiKt.ProfileNameEditor((L5.a_2) this.arg2, (L5.e_2) this.arg1, composer, changedFlags);
                return y5.z_2.a;
            case 1:
                num.intValue();
                int changedFlags2 = W.d_2.h0(this.flags | 1);
                // Kinds 1, 5, 6, 11, 14, 17 and 18 and the default branch pass arg1 first and the
                // action in arg2 second. This matches the first constructor's order.
                NoteUiKt.showAccountState((AccountUiState) this.arg1, (L5.a_2) this.arg2, composer, changedFlags2);
                return y5.z_2.a;
            case 2:
                num.getClass();
                int changedFlags3 = W.d_2.h0(this.flags | 1);
                ComposeUiHelpers.ChallengeScreen((L5.a_2) this.arg2, (AchievementsViewModel) this.arg1, composer, changedFlags3);
                return y5.z_2.a;
            case 3:
                num.getClass();
                int changedFlags4 = W.d_2.h0(this.flags | 1);
                NoteUiUtils.CalendarScreen((L5.a_2) this.arg2, (TodayViewModel) this.arg1, composer, changedFlags4);
                return y5.z_2.a;
            case 4:
                num.getClass();
                int changedFlags5 = W.d_2.h0(this.flags | 1);
                AlarmKt.ReminderSettings((L5.a_2) this.arg2, (ReminderState) this.arg1, composer, changedFlags5);
                return y5.z_2.a;
            case 5:
                num.intValue();
                int changedFlags6 = W.d_2.h0(this.flags | 1);
                AlarmKt.ChallengeProgressRow((ChallengeProgress) this.arg1, (L5.a_2) this.arg2, composer, changedFlags6);
                return y5.z_2.a;
            case 6:
                num.intValue();
                int changedFlags7 = W.d_2.h0(this.flags | 1);
                ListScreenKt.SheetActionItem((SheetAction) this.arg1, (L5.a_2) this.arg2, composer, changedFlags7);
                return y5.z_2.a;
            case 7:
                num.getClass();
                int changedFlags8 = W.d_2.h0(this.flags | 1);
                AppHelpersKt.SectionTitle((String) this.arg2, (i0.q_2) this.arg1, composer, changedFlags8);
                return y5.z_2.a;
            case 8:
                num.getClass();
                int changedFlags9 = W.d_2.h0(this.flags | 1);
                ListScreenKt.SectionContent((T.j5_2) this.arg2, (i0.q_2) this.arg1, composer, changedFlags9);
                return y5.z_2.a;
            case 9:
                num.intValue();
                int changedFlags10 = W.d_2.h0(this.flags | 1);
                ForestScreenKt.SessionSubtitle((FocusSession) this.arg2, (Map) this.arg1, composer, changedFlags10);
                return y5.z_2.a;
            case 10:
                num.intValue();
                int changedFlags11 = W.d_2.h0(this.flags | 1);
                ComposeUiHelpers.ProposalCard((GroupChallengeProposal) this.arg2, (L5.c_2) this.arg1, composer, changedFlags11);
                return y5.z_2.a;
            case 11:
                num.intValue();
                int changedFlags12 = W.d_2.h0(this.flags | 1);
                ComposeUiHelpers.RawTextScreen((ConsentType) this.arg1, (L5.a_2) this.arg2, composer, changedFlags12);
                return y5.z_2.a;
            case 12:
                num.getClass();
                int changedFlags13 = W.d_2.h0(this.flags | 1);
                AppHelpersKt.MeditationScreen((L5.a_2) this.arg2, (MeditationViewModel) this.arg1, composer, changedFlags13);
                return y5.z_2.a;
            case 13:
                num.getClass();
                int changedFlags14 = W.d_2.h0(this.flags | 1);
                NoteUiUtils.NoteEditorScreen((L5.a_2) this.arg2, (EditorViewModel) this.arg1, composer, changedFlags14);
                return y5.z_2.a;
            case 14:
                num.intValue();
                int changedFlags15 = W.d_2.h0(this.flags | 1);
                NoteEditorKt.NoteDetail((Note) this.arg1, (L5.a_2) this.arg2, composer, changedFlags15);
                return y5.z_2.a;
            case 15:
                num.getClass();
                int changedFlags16 = W.d_2.h0(this.flags | 1);
                AppHelpersKt.BackScreen((L5.a_2) this.arg2, (WidgetState) this.arg1, composer, changedFlags16);
                return y5.z_2.a;
            case 16:
                num.intValue();
                int changedFlags17 = W.d_2.h0(this.flags | 1);
                ScheduleDialogs.scheduleEntryRow((ScheduleEntry) this.arg2, (List) this.arg1, composer, changedFlags17);
                return y5.z_2.a;
            case 17:
                num.intValue();
                int changedFlags18 = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.TaskDoneMessage((Task) this.arg1, (L5.a_2) this.arg2, composer, changedFlags18);
                return y5.z_2.a;
            case 18:
                num.intValue();
                int changedFlags19 = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.showHeader((GoalItem) this.arg1, (L5.a_2) this.arg2, composer, changedFlags19);
                return y5.z_2.a;
            // Kinds outside 0 to 18, negatives included, render TodaySharedTaskRow. In that case
            // arg1 must be a TodaySharedTask.
            default:
                num.intValue();
                int changedFlags20 = W.d_2.h0(this.flags | 1);
                ColorPickerSection.TodaySharedTaskRow((TodaySharedTask) this.arg1, (L5.a_2) this.arg2, composer, changedFlags20);
                return y5.z_2.a;
        }
    }
}
