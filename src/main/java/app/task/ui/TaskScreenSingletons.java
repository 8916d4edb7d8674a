/*
 * Supplies thirty ready-made content blocks for the task screens, each a Function2 taking a
 * Composer and a numeric change value. The static fields hold one instance per index from 0 to 29,
 * and invoke branches on that index. Most branches look up one string resource and pass it to
 * AppText.text, two pair a library icon with a label through IconRowItem.iconRow, and the default
 * draws a check icon with no label. Every branch applies the same skip guard on the low two bits
 * of the second argument before emitting anything.
 */
package app.task.ui;

import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppModifiers;
import app.ui.compose.AppText;
import app.ui.compose.IconRowItem;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material.icons.filled.ContentPasteKt;
import androidx.compose.material.icons.rounded.HelpOutlineKt;

import com.calrotix.app.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Thirty shared instances of one two-argument function type. Each instance carries an index, and
 * invoke switches on that index to choose what to emit. Every path returns Unit.INSTANCE.
 */
public final class TaskScreenSingletons implements Function2 {

    /**
     * Each field is assigned once in the static block and holds the only instance created there
     * for its index; sharing is possible because an instance carries no state beyond its index.
     */
    public static final TaskScreenSingletons schedulePlaceholder;
    public static final TaskScreenSingletons helpIcon;
    public static final TaskScreenSingletons pasteLabel;
    public static final TaskScreenSingletons noDurationLabel;
    public static final TaskScreenSingletons everyWeekLabel;
    public static final TaskScreenSingletons weekOddLabel;
    public static final TaskScreenSingletons weekEvenLabel;
    public static final TaskScreenSingletons thisWeekLabel;
    public static final TaskScreenSingletons reminderDialogTitle;
    public static final TaskScreenSingletons reminderRepeatLabel;
    public static final TaskScreenSingletons customDaysBeforeLabel;
    public static final TaskScreenSingletons taskNameLabel;
    public static final TaskScreenSingletons taskRateLabel;
    public static final TaskScreenSingletons taskWeekLabel;
    public static final TaskScreenSingletons taskMonthLabel;
    public static final TaskScreenSingletons taskStandaloneLabel;
    public static final TaskScreenSingletons recurOnceLabel;
    public static final TaskScreenSingletons taskWeekOddLabel;
    public static final TaskScreenSingletons taskWeekEvenLabel;
    public static final TaskScreenSingletons repeatDialogTitle;
    public static final TaskScreenSingletons taskNoteLabel;
    public static final TaskScreenSingletons repeatEveryLabel;
    public static final TaskScreenSingletons noEndLabel;
    public static final TaskScreenSingletons limitLabel;
    public static final TaskScreenSingletons howManyLabel;
    public static final TaskScreenSingletons noDueLabel;
    public static final TaskScreenSingletons todayLabel;
    public static final TaskScreenSingletons tomorrowLabel;
    public static final TaskScreenSingletons reminderCustomLabel;
    public static final TaskScreenSingletons fallbackContent;
    /**
     * Selects the branch in invoke: values 0 through 28 each have their own case, and every other
     * value, including 29, goes to the default branch.
     */
    public final int index;

    /**
     * The constructor is public and accepts any int, so an instance built elsewhere with, say, 30
     * or -1 renders the check icon of the default branch.
     */
    public TaskScreenSingletons(int index) {
        this.index = index;
    }

    static {
        // Indices run from 0 to 29 in declaration order, each used once. A new field needs an
        // unused index and a matching case in invoke, or it falls into the default branch.
        schedulePlaceholder = new TaskScreenSingletons(0);
        helpIcon = new TaskScreenSingletons(1);
        pasteLabel = new TaskScreenSingletons(2);
        noDurationLabel = new TaskScreenSingletons(3);
        everyWeekLabel = new TaskScreenSingletons(4);
        weekOddLabel = new TaskScreenSingletons(5);
        weekEvenLabel = new TaskScreenSingletons(6);
        thisWeekLabel = new TaskScreenSingletons(7);
        reminderDialogTitle = new TaskScreenSingletons(8);
        reminderRepeatLabel = new TaskScreenSingletons(9);
        customDaysBeforeLabel = new TaskScreenSingletons(10);
        taskNameLabel = new TaskScreenSingletons(11);
        taskRateLabel = new TaskScreenSingletons(12);
        taskWeekLabel = new TaskScreenSingletons(13);
        taskMonthLabel = new TaskScreenSingletons(14);
        taskStandaloneLabel = new TaskScreenSingletons(15);
        recurOnceLabel = new TaskScreenSingletons(16);
        taskWeekOddLabel = new TaskScreenSingletons(17);
        taskWeekEvenLabel = new TaskScreenSingletons(18);
        repeatDialogTitle = new TaskScreenSingletons(19);
        taskNoteLabel = new TaskScreenSingletons(20);
        repeatEveryLabel = new TaskScreenSingletons(21);
        noEndLabel = new TaskScreenSingletons(22);
        limitLabel = new TaskScreenSingletons(23);
        howManyLabel = new TaskScreenSingletons(24);
        noDueLabel = new TaskScreenSingletons(25);
        todayLabel = new TaskScreenSingletons(26);
        tomorrowLabel = new TaskScreenSingletons(27);
        reminderCustomLabel = new TaskScreenSingletons(28);
        fallbackContent = new TaskScreenSingletons(29);
    }

    /**
     * p1 must be a Composer and p2 a Number. A wrong type makes the casts throw
     * ClassCastException, and a null p2 throws NullPointerException when intValue is called.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Declared once outside the switch because Java case blocks share one scope; for the same
        // reason each branch gives its Composer a different name, composer, composer2 and so on.
        int changed;
        // Every case ends in a return, so no case falls through into the next.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Only the low two bits of p2 are tested, and the guard applies when bit 1 is set
                // and bit 0 is clear. For example, 2 and 6 both give 2 and reach the getSkipping() check,
                // while 0, 1 and 3 give other values and always go on to emit. When the guard
                // applies and getSkipping() returns true, skipToGroupEnd() is called and the case returns before the
                // string lookup and the emitting call.
                if ((changed & 3) == 2) {
                    // Whenever the bit test passes, the object passed as p1 must also be a ComposerImpl,
                    // or this cast throws.
                    ComposerImpl $composer = (ComposerImpl) composer;
                    if ($composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Cases 0 and 3 through 28 differ only in the string resource passed through
                // stringResource into AppText.text. All other arguments are identical in each of them,
                // so a change to one usually belongs in all.
                AppText.text(StringResources_androidKt.stringResource(R.string.schedule_import_placeholder, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 1, reached through helpIcon, pairs an icon with the schedule import help
            // string through IconRowItem.iconRow instead of plain text.
            case 1:
                Composer composer2 = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Same skip guard as case 0, repeated unchanged in every branch; an early return
                // here also skips the string lookup below.
                if ((changed & 3) == 2) {
                    ComposerImpl $composer2 = (ComposerImpl) composer2;
                    if ($composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The library's "Rounded.HelpOutline" icon, which it builds once and caches.
                ImageVector helpIconVec = HelpOutlineKt.getHelpOutline(Icons.Rounded.INSTANCE);
                // The label is looked up on every call; the vector comes from the library's cache.
                IconRowItem.iconRow(helpIconVec, StringResources_androidKt.stringResource(R.string.schedule_import_help, composer2, 0), null, 0L, composer2, 0, 12);
                return Unit.INSTANCE;
            // Index 2, reached through pasteLabel, has the same shape as case 1 but takes its icon
            // from the Filled set instead of the Rounded set.
            case 2:
                Composer composer3 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer3 = (ComposerImpl) composer3;
                    if ($composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The icon comes from the library's ContentPaste getter on each call.
                IconRowItem.iconRow(ContentPasteKt.getContentPaste(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.schedule_import_paste, composer3, 0), null, 0L, composer3, 0, 12);
                return Unit.INSTANCE;
            // Index 3, reached only through noDurationLabel; from here to case 28 each branch is
            // the case 0 pattern with a different resource.
            case 3:
                Composer composer4 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer4 = (ComposerImpl) composer4;
                    if ($composer4.getSkipping()) {
                        $composer4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.schedule_import_no_duration, composer4, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 4, reached through everyWeekLabel. The schedule import resources are used by
            // cases 0 to 4 and 7 only; the others use task and reminder resources.
            case 4:
                Composer composer5 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer5 = (ComposerImpl) composer5;
                    if ($composer5.getSkipping()) {
                        $composer5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.schedule_import_every_week, composer5, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 5, reached through weekOddLabel, passes R.string.task_week_odd, the same
            // resource as case 17, so weekOddLabel and taskWeekOddLabel render identical text.
            case 5:
                Composer composer6 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer6 = (ComposerImpl) composer6;
                    if ($composer6.getSkipping()) {
                        $composer6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_week_odd, composer6, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 6, reached through weekEvenLabel, shares R.string.task_week_even with case 18
            // in the same way, so editing that resource changes both labels.
            case 6:
                Composer composer7 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer7 = (ComposerImpl) composer7;
                    if ($composer7.getSkipping()) {
                        $composer7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_week_even, composer7, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 7, reached through thisWeekLabel, is the last branch that draws on a schedule
            // import resource.
            case 7:
                Composer composer8 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer8 = (ComposerImpl) composer8;
                    if ($composer8.getSkipping()) {
                        $composer8.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.schedule_import_this_week, composer8, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 8, reached only through reminderDialogTitle, which shows the reminder dialog
            // title resource.
            case 8:
                Composer composer9 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer9 = (ComposerImpl) composer9;
                    if ($composer9.getSkipping()) {
                        $composer9.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_reminder_dialog_title, composer9, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 9, reached only through reminderRepeatLabel.
            case 9:
                Composer composer10 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer10 = (ComposerImpl) composer10;
                    if ($composer10.getSkipping()) {
                        $composer10.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_reminder_repeat, composer10, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 10, reached through customDaysBeforeLabel; its resource name begins with
            // reminder rather than task, unlike the neighbouring task cases.
            case 10:
                Composer composer11 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer11 = (ComposerImpl) composer11;
                    if ($composer11.getSkipping()) {
                        $composer11.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.reminder_custom_days_before, composer11, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 11, reached only through taskNameLabel.
            case 11:
                Composer composer12 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer12 = (ComposerImpl) composer12;
                    if ($composer12.getSkipping()) {
                        $composer12.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_name, composer12, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 12, reached only through taskRateLabel, which uses R.string.task_rate.
            case 12:
                Composer composer13 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer13 = (ComposerImpl) composer13;
                    if ($composer13.getSkipping()) {
                        $composer13.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_rate, composer13, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 13, reached only through taskWeekLabel.
            case 13:
                Composer composer14 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer14 = (ComposerImpl) composer14;
                    if ($composer14.getSkipping()) {
                        $composer14.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_week, composer14, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 14, reached only through taskMonthLabel.
            case 14:
                Composer composer15 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer15 = (ComposerImpl) composer15;
                    if ($composer15.getSkipping()) {
                        $composer15.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_month, composer15, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 15, reached only through taskStandaloneLabel.
            case 15:
                Composer composer16 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer16 = (ComposerImpl) composer16;
                    if ($composer16.getSkipping()) {
                        $composer16.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_standalone, composer16, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 16, reached through recurOnceLabel, passes R.string.task_rec_once; the field
            // name and the resource name differ, so a search for either finds only one of them.
            case 16:
                Composer composer17 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer17 = (ComposerImpl) composer17;
                    if ($composer17.getSkipping()) {
                        $composer17.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_rec_once, composer17, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 17, reached through taskWeekOddLabel, produces the same output as case 5
            // because both pass R.string.task_week_odd.
            case 17:
                Composer composer18 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer18 = (ComposerImpl) composer18;
                    if ($composer18.getSkipping()) {
                        $composer18.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_week_odd, composer18, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 18, reached through taskWeekEvenLabel, produces the same output as case 6
            // because both pass R.string.task_week_even.
            case 18:
                Composer composer19 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer19 = (ComposerImpl) composer19;
                    if ($composer19.getSkipping()) {
                        $composer19.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                AppText.text(StringResources_androidKt.stringResource(R.string.task_week_even, composer19, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);

                return Unit.INSTANCE;
            // Index 19, reached only through repeatDialogTitle.
            case 19:
                Composer composer20 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer20 = (ComposerImpl) composer20;
                    if ($composer20.getSkipping()) {
                        $composer20.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_repeat_dialog_title, composer20, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 20, reached only through taskNoteLabel.
            case 20:
                Composer composer21 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer21 = (ComposerImpl) composer21;
                    if ($composer21.getSkipping()) {
                        $composer21.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_note, composer21, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 21, reached only through repeatEveryLabel.
            case 21:
                Composer composer22 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer22 = (ComposerImpl) composer22;
                    if ($composer22.getSkipping()) {
                        $composer22.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                AppText.text(StringResources_androidKt.stringResource(R.string.task_repeat_every, composer22, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);

                return Unit.INSTANCE;
            // Index 22, reached only through noEndLabel.
            case 22:
                Composer composer23 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer23 = (ComposerImpl) composer23;
                    if ($composer23.getSkipping()) {
                        $composer23.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_no_end, composer23, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 23, reached through limitLabel, which uses R.string.task_limit.
            case 23:
                Composer composer24 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer24 = (ComposerImpl) composer24;
                    if ($composer24.getSkipping()) {
                        $composer24.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_limit, composer24, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 24, reached only through howManyLabel.
            case 24:
                Composer composer25 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer25 = (ComposerImpl) composer25;
                    if ($composer25.getSkipping()) {
                        $composer25.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_how_many, composer25, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 25, reached only through noDueLabel.
            case 25:
                Composer composer26 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer26 = (ComposerImpl) composer26;
                    if ($composer26.getSkipping()) {
                        $composer26.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_no_due, composer26, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 26, reached only through todayLabel.
            case 26:
                Composer composer27 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer27 = (ComposerImpl) composer27;
                    if ($composer27.getSkipping()) {
                        $composer27.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_today, composer27, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 27, reached only through tomorrowLabel.
            case 27:
                Composer composer28 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer28 = (ComposerImpl) composer28;
                    if ($composer28.getSkipping()) {
                        $composer28.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_tomorrow, composer28, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                return Unit.INSTANCE;
            // Index 28, reached through reminderCustomLabel, is the highest index with a case of
            // its own; its resource is R.string.task_rem_custom.
            case 28:
                Composer composer29 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer29 = (ComposerImpl) composer29;
                    if ($composer29.getSkipping()) {
                        $composer29.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.task_rem_custom, composer29, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                return Unit.INSTANCE;
            // Handles index 29 from fallbackContent and also any other index an instance might
            // carry, since the constructor accepts any int.
            default:
                Composer composer30 = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    ComposerImpl $composer30 = (ComposerImpl) composer30;
                    if ($composer30.getSkipping()) {
                        $composer30.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Unlike cases 1 and 2, no label is passed and a size of 16 is applied through
                // AppModifiers.size on Modifier.Companion. The trailing 432 and 8 also differ from
                // the 0 and 12 those cases pass, so copy arguments from the branch whose layout is
                // wanted.
                IconRowItem.iconRow(CheckKt.getCheck(Icons.Filled.INSTANCE), null, AppModifiers.size(Modifier.Companion, 16), 0L, composer30, 432, 8);
                // Unit.INSTANCE is returned here as on every other path, skipped or not.
                return Unit.INSTANCE;
        }
    }

}
