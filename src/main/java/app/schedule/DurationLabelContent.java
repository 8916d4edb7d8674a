/*
 * Composable text labels built around one integer. The variant picks both the wording and how the
 * integer is read: as a count inserted into a format string, as a string resource id, or as a
 * minute count converted to hours or days. Every branch first checks whether it may skip, then
 * renders a single AppText line. Branches that choose between resources open a replace group
 * around the choice, so composition slots stay consistent when the chosen branch changes between
 * recompositions.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.compose.AppText;
import androidx.compose.ui.res.StringResources_androidKt;

import com.calrotix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DurationLabelContent implements Function2 {
    /**
     * Holds a minute count, a day count or a string resource id, depending on the variant.
     */
    public final int minutes;
    public final int variant;

    public DurationLabelContent(int minutes, int variant) {
        this.variant = variant;
        this.minutes = minutes;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedBits) {
        Composer composer = (Composer) composerObj;
        // Each case repeats the skip test. When the low two bits of changedBits equal 2 and the
        // composer is skipping, it skips to the group end instead of rendering.
        switch (this.variant) {
            case 0:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Formats habit_duration_min with minutes as its argument, so 25 is inserted
                    // into that string.
                    AppText.text(StringResources_androidKt.stringResource(R.string.habit_duration_min, new Object[]{this.minutes}, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Here minutes is used as a string resource id, not as a count.
                    AppText.text(StringResources_androidKt.stringResource(minutes, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int amount = this.minutes;
                    String str;
                    // Below two hours the value stays in minutes. From 120 up it becomes whole
                    // hours by integer division. So 119 shows as 119 with unit_min, and 150 shows
                    // as 2 with unit_hours, dropping the remaining 30 minutes.
                    if (amount < 120) {
                        composerImpl.startReplaceGroup(-1284762703);
                        str = StringResources_androidKt.stringResource(R.string.unit_min, composerImpl, 0);
                    } else {
                        composerImpl.startReplaceGroup(-1284760646);
                        amount /= 60;
                        str = StringResources_androidKt.stringResource(R.string.unit_hours, composerImpl, 0);
                    }
                    // The number and the unit text are joined with one space.
                    String label = amount + " " + str;
                    composerImpl.endReplaceGroup();
                    AppText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Formats schedule_import_minutes with minutes as its argument.
                    AppText.text(StringResources_androidKt.stringResource(R.string.schedule_import_minutes, new Object[]{this.minutes}, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same resource-id lookup as case 1.
                    AppText.text(StringResources_androidKt.stringResource(this.minutes, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The outer replace group wraps the four inner per-branch groups, so the whole
                    // choice occupies one slot range.
                    composerImpl.startReplaceGroup(1963832908);
                    String str;
                    // Picks the largest whole unit: 0 gives the on-time text, 2880 gives 2 days,
                    // 180 gives 3 hours, and 90 stays 90 minutes. Days are tested before hours
                    // because every multiple of 1440 is also a multiple of 60.
                    if (minutes == 0) {
                        composerImpl.startReplaceGroup(1199570887);
                        str = StringResources_androidKt.stringResource(R.string.task_rem_on_time, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else if (minutes % 1440 == 0) {
                        composerImpl.startReplaceGroup(1199573556);
                        str = StringResources_androidKt.stringResource(R.string.task_rem_days, new Object[]{minutes / 1440}, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else if (minutes % 60 == 0) {
                        composerImpl.startReplaceGroup(1199576563);
                        str = StringResources_androidKt.stringResource(R.string.task_rem_hours, new Object[]{minutes / 60}, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(1199579120);
                        str = StringResources_androidKt.stringResource(R.string.task_rem_minutes, new Object[]{minutes}, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    }
                    composerImpl.endReplaceGroup();
                    AppText.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1338595775);
                    String str;
                    // Zero shows the common_off text. Any other value, negatives included, shows
                    // as a plain number.
                    if (minutes == 0) {
                        str = StringResources_androidKt.stringResource(R.string.common_off, composerImpl, 0);
                    } else {
                        str = String.valueOf(minutes);
                    }
                    composerImpl.endReplaceGroup();
                    AppText.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same resource-id lookup as cases 1 and 4.
                    AppText.text(StringResources_androidKt.stringResource(this.minutes, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Formats habit_reminder_days_before with the stored value itself as the day
                    // count, with no conversion from minutes.
                    AppText.text(StringResources_androidKt.stringResource(R.string.habit_reminder_days_before, new Object[]{this.minutes}, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    String str;
                    // Only a positive whole number of days uses the days-before text, so 2880
                    // gives 2. Zero also divides evenly by 1440 but is kept out by the minutes <=
                    // 0 test. Zero and negatives such as -1440 fall to the relative-minutes text
                    // with the raw value.
                    if (minutes <= 0 || minutes % 1440 != 0) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(-1176542263);
                        str = StringResources_androidKt.stringResource(R.string.habit_reminder_relative_minutes, new Object[]{minutes}, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(-1176545941);
                        str = StringResources_androidKt.stringResource(R.string.habit_reminder_days_before, new Object[]{minutes / 1440}, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    }
                    AppText.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Cases 10 and 11 both show the bare number.
                    AppText.text(String.valueOf(this.minutes), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    AppText.text(String.valueOf(this.minutes), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changedBits).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Any variant above 11 formats habit_duration_auto with the value.
                    AppText.text(StringResources_androidKt.stringResource(R.string.habit_duration_auto, new Object[]{this.minutes}, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
