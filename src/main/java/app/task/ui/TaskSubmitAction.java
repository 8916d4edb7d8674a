/*
 * A submit callback that holds the task form's Compose state and, when invoked, sends the form out
 * through one of two callbacks. If TaskFormUtils.isAllDayState reports true for isAll and the
 * committed note is non-null, it maps the date mode to a due-date string. It then passes note,
 * description, category text, a fixed pin emoji and that date to the five-argument reminderSink.
 * Otherwise it builds a Task from every captured state with TaskSaveActions.Companion.buildTask
 * and hands it to the one-argument taskSink. Both paths return Unit, and invoke itself only reads
 * the states.
 */
package app.task.ui;

import androidx.compose.ui.text.input.TextFieldValue;

import com.calrotix.app.domain.model.Task;
import java.time.LocalDate;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class TaskSubmitAction implements Function0 {
    public final MutableState $alarmDismissState;
    public final MutableState $calendarDestState;
    public final MutableState $categoryState;
    public final MutableState $committedNoteState;
    public final MutableIntState $dateMode;
    public final MutableState $descState;
    public final MutableState $isAll;
    /**
     * Used only by buildTask; the all-day branch calls LocalDate.now() at submit time instead.
     */
    public final LocalDate $today;
    public final Task $viewModel;
    /**
     * Receives the built Task; it is invoked without a null check, unlike reminderSink.
     */
    public final Function1 taskSink;
    public final SnapshotStateList $typeState;
    public final MutableState $setCheckState;
    public final MutableState $calendarMinStartExactSwitchState;
    public final MutableIntState repeatDates;
    public final MutableState $setSpaceItem;
    public final MutableState $typeSpaceId;
    public final MutableState $calendarExamStateDrawing;
    public final MutableState $syncState;
    public final MutableState $alertArrangement;
    public final MutableState $calendarExamStateId;
    public final MutableState $setTagItem;
    public final MutableState $calendarExamStateSP;
    public final MutableState $accumulateExchangeRate;
    public final MutableState $labelCheckItems;
    public final MutableState $accumulateStartDateStr;
    public final MutableState $lifeStartDateStr;
    public final MutableState $accumulateUnit;
    public final MutableState $calendarExamStateString;
    public final MutableState $accumulatePeriodType;
    public final MutableState $accumulateCurrency;
    /**
     * Checked for null before use: when it is null, the all-day branch computes the due date and
     * sends nothing.
     */
    public final Function5 reminderSink;
    public final MutableState $detailState;
    public final MutableState $optionState;

    /**
     * Parameter order differs from field order, and most parameters share the type MutableState. Callers
     * pass by position, so swapping two of them still compiles.
     */
    public TaskSubmitAction(Function1 taskCallback, MutableState isAll, MutableState committedNoteState, Function5 reminderCallback, MutableIntState dateMode, MutableState calendarDestState, MutableState descState, MutableState categoryState, Task viewModel, LocalDate today, SnapshotStateList typeState, MutableState syncState, MutableState calendarMinStartExactSwitchState, MutableIntState repeatDates, MutableState accumulateExchangeRate, MutableState lifeStartDateStr, MutableState calendarExamStateDrawing, MutableState typeSpaceId, MutableState accumulateCurrency, MutableState alarmDismissState, MutableState setSpaceItem, MutableState accumulatePeriodType, MutableState calendarExamStateSP, MutableState accumulateUnit, MutableState labelCheckItems, MutableState calendarExamStateId, MutableState accumulateStartDateStr, MutableState alertArrangement, MutableState setTagItem, MutableState detailState, MutableState optionState, MutableState calendarExamStateString, MutableState setCheckState) {
        // Each parameter goes to the field of the same name, except that taskCallback is stored as
        // taskSink and reminderCallback as reminderSink; fields are assigned in parameter order,
        // not declaration order.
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
        // Aliases for the committed note, the description and the date mode; the description and
        // the date mode feed both branches.
        MutableState mutableState = this.$committedNoteState;
        MutableState mutableState2 = this.$descState;
        MutableIntState countState = this.$dateMode;
        // On the all-day path only the note, description, category, date mode and picked date are
        // read; every other captured state matters only to buildTask.
        if (TaskFormUtils.isAllDayState(this.$isAll)) {
            String note = (String) mutableState.getValue();
            // A null note ends the call with nothing sent; an empty string is not null and still
            // goes through.
            if (note != null) {
                // 3: no date, 0: today, 1: tomorrow, otherwise the picked date
                if (countState.getIntValue() == 3) {
                    dueDate = null;
                } else if (countState.getIntValue() == 0) {
                    // LocalDate.toString gives the ISO yyyy-MM-dd form, and that string is what
                    // the reminder callback receives.
                    dueDate = LocalDate.now().toString();
                } else if (countState.getIntValue() == 1) {
                    // plusDays rolls across month and year ends, so the last day of a month yields
                    // the first day of the next.
                    dueDate = LocalDate.now().plusDays(1L).toString();
                } else {
                    // Any other mode uses the picked calendar date; if none is picked, the due
                    // date is null, as in mode 3.
                    LocalDate localDate = (LocalDate) this.$calendarDestState.getValue();
                    dueDate = localDate != null ? localDate.toString() : null;
                }
                Function5 reminderSinkCallback = this.reminderSink;
                if (reminderSinkCallback != null) {
                    // The category holder is cast to TextFieldValue and its text is read, so a
                    // null there would throw; the emoji argument is the same on every call.
                    reminderSinkCallback.invoke(note, (String) mutableState2.getValue(), ((TextFieldValue) this.$categoryState.getValue()).getText(), "📌", dueDate);
                }
            }
        } else {
            // Every form state goes to TaskSaveActions.buildTask, with countState as the date
            // mode and mutableState2 as the description. The argument order must match that
            // method's parameters, because the shared MutableState type hides swaps.
            Task task = TaskSaveActions.Companion.buildTask(this.$viewModel, this.$today, this.$typeState, this.$syncState, this.$calendarMinStartExactSwitchState, this.repeatDates, this.$accumulateExchangeRate, countState, this.$calendarDestState, this.$lifeStartDateStr, this.$calendarExamStateDrawing, mutableState2, this.$categoryState, this.$typeSpaceId, this.$accumulateCurrency, this.$alarmDismissState, this.$setSpaceItem, this.$accumulatePeriodType, this.$calendarExamStateSP, this.$accumulateUnit, this.$labelCheckItems, this.$calendarExamStateId, this.$accumulateStartDateStr, this.$alertArrangement, this.$setTagItem, this.$detailState, this.$optionState, this.$calendarExamStateString, this.$setCheckState);
            // The built Task is passed on as returned, with no check here.
            this.taskSink.invoke(task);
        }
        return Unit.INSTANCE;
    }
}
