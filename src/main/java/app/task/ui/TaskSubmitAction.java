package app.task.ui;

import com.calrotix.app.domain.model.Task;
import java.time.LocalDate;

/**
 * On submit, either hands a reminder to reminderSink or builds a Task and hands it to taskSink.
 * Which path runs depends only on TaskFormUtils.isAllDayState($isAll).
 */
public final class TaskSubmitAction implements L5.a_2 {
    public final W.X_2 $alarmDismissState;
    public final W.X_2 $calendarDestState;
    public final W.X_2 $categoryState;
    public final W.X_2 $committedNoteState;
    public final W.b0_2 $dateMode;
    public final W.X_2 $descState;
    public final W.X_2 $isAll;
    public final LocalDate $today;
    public final Task $viewModel;
    public final L5.c_2 taskSink;
    public final g0.q_2 $typeState;
    public final W.X_2 $setCheckState;
    public final W.X_2 $calendarMinStartExactSwitchState;
    public final W.b0_2 repeatDates;
    public final W.X_2 $setSpaceItem;
    public final W.X_2 $typeSpaceId;
    public final W.X_2 $calendarExamStateDrawing;
    public final W.X_2 $syncState;
    public final W.X_2 $alertArrangement;
    public final W.X_2 $calendarExamStateId;
    public final W.X_2 $setTagItem;
    public final W.X_2 $calendarExamStateSP;
    public final W.X_2 $accumulateExchangeRate;
    public final W.X_2 $labelCheckItems;
    public final W.X_2 $accumulateStartDateStr;
    public final W.X_2 $lifeStartDateStr;
    public final W.X_2 $accumulateUnit;
    public final W.X_2 $calendarExamStateString;
    public final W.X_2 $accumulatePeriodType;
    public final W.X_2 $accumulateCurrency;
    public final L5.h_2 reminderSink;
    public final W.X_2 $detailState;
    public final W.X_2 $optionState;

    /**
     * Parameter order differs from field order, and most parameters share the type W.X_2. Callers
     * pass by position, so swapping two of them still compiles.
     */
    public TaskSubmitAction(L5.c_2 taskCallback, W.X_2 isAll, W.X_2 committedNoteState, L5.h_2 reminderCallback, W.b0_2 dateMode, W.X_2 calendarDestState, W.X_2 descState, W.X_2 categoryState, Task viewModel, LocalDate today, g0.q_2 typeState, W.X_2 syncState, W.X_2 calendarMinStartExactSwitchState, W.b0_2 repeatDates, W.X_2 accumulateExchangeRate, W.X_2 lifeStartDateStr, W.X_2 calendarExamStateDrawing, W.X_2 typeSpaceId, W.X_2 accumulateCurrency, W.X_2 alarmDismissState, W.X_2 setSpaceItem, W.X_2 accumulatePeriodType, W.X_2 calendarExamStateSP, W.X_2 accumulateUnit, W.X_2 labelCheckItems, W.X_2 calendarExamStateId, W.X_2 accumulateStartDateStr, W.X_2 alertArrangement, W.X_2 setTagItem, W.X_2 detailState, W.X_2 optionState, W.X_2 calendarExamStateString, W.X_2 setCheckState) {
        this.taskSink = taskCallback;
        this.$isAll = isAll;
        this.$committedNoteState = committedNoteState;
        this.reminderSink = reminderCallback;
        this.$dateMode = dateMode;
        this.$calendarDestState = calendarDestState;
        this.$descState = descState;
        this.$categoryState = categoryState;
        this.$viewModel = viewModel;
        this.$today = today;
        this.$typeState = typeState;
        this.$syncState = syncState;
        this.$calendarMinStartExactSwitchState = calendarMinStartExactSwitchState;
        this.repeatDates = repeatDates;
        this.$accumulateExchangeRate = accumulateExchangeRate;
        this.$lifeStartDateStr = lifeStartDateStr;
        this.$calendarExamStateDrawing = calendarExamStateDrawing;
        this.$typeSpaceId = typeSpaceId;
        this.$accumulateCurrency = accumulateCurrency;
        this.$alarmDismissState = alarmDismissState;
        this.$setSpaceItem = setSpaceItem;
        this.$accumulatePeriodType = accumulatePeriodType;
        this.$calendarExamStateSP = calendarExamStateSP;
        this.$accumulateUnit = accumulateUnit;
        this.$labelCheckItems = labelCheckItems;
        this.$calendarExamStateId = calendarExamStateId;
        this.$accumulateStartDateStr = accumulateStartDateStr;
        this.$alertArrangement = alertArrangement;
        this.$setTagItem = setTagItem;
        this.$detailState = detailState;
        this.$optionState = optionState;
        this.$calendarExamStateString = calendarExamStateString;
        this.$setCheckState = setCheckState;
    }

    @Override
    public final Object invoke() {
        String dueDate;
        W.X_2 mutableState = this.$committedNoteState;
        W.X_2 mutableState2 = this.$descState;
        W.b0_2 countState = this.$dateMode;
        if (TaskFormUtils.isAllDayState(this.$isAll)) {
            String note = (String) mutableState.getValue();
            // A null committed note means this branch sends nothing at all. The call still returns
            // the unit value.
            if (note != null) {
                // 3: no date, 0: today, 1: tomorrow, otherwise the picked date
                if (countState.h() == 3) {
                    dueDate = null;
                } else if (countState.h() == 0) {
                    // Today and tomorrow come from the system clock at submit time, not from
                    // $today. They can differ from $today if the day changed while the form was
                    // open. The result is a yyyy-MM-dd string.
                    dueDate = LocalDate.now().toString();
                } else if (countState.h() == 1) {
                    dueDate = LocalDate.now().plusDays(1L).toString();
                } else {
                    LocalDate localDate = (LocalDate) this.$calendarDestState.getValue();
                    // With no picked date, the due date is null, the same as mode 3.
                    dueDate = localDate != null ? localDate.toString() : null;
                }
                L5.h_2 reminderSinkCallback = this.reminderSink;
                // With no reminderSink, submitting in this branch has no effect.
                if (reminderSinkCallback != null) {
                    // The category value is cast and dereferenced, so a null category throws here.
                    // The description may be null, and the pin emoji is always passed as the icon.
                    reminderSinkCallback.a(note, (String) mutableState2.getValue(), ((W0.C_2) this.$categoryState.getValue()).a.a, "📌", dueDate);
                }
            }
        } else {
            // Every form state goes to StatDateRange.getDateRange, with countState as the date
            // mode and mutableState2 as the description. The argument order must match that
            // method's parameters, because the shared W.X_2 type hides swaps.
            Task task = StatDateRange.getDateRange(this.$viewModel, this.$today, this.$typeState, this.$syncState, this.$calendarMinStartExactSwitchState, this.repeatDates, this.$accumulateExchangeRate, countState, this.$calendarDestState, this.$lifeStartDateStr, this.$calendarExamStateDrawing, mutableState2, this.$categoryState, this.$typeSpaceId, this.$accumulateCurrency, this.$alarmDismissState, this.$setSpaceItem, this.$accumulatePeriodType, this.$calendarExamStateSP, this.$accumulateUnit, this.$labelCheckItems, this.$calendarExamStateId, this.$accumulateStartDateStr, this.$alertArrangement, this.$setTagItem, this.$detailState, this.$optionState, this.$calendarExamStateString, this.$setCheckState);
            this.taskSink.invoke(task);
        }
        // Both branches return the same unit value.
        return y5.z_2.a;
    }
}
