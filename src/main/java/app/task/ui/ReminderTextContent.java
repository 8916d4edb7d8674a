/*
 * Composable content lambda that renders one line of text through AppText.text. Mode 0 shows
 * either a formatted reminder time or a fixed other-time string, depending on hasTime. Other modes
 * show an amount label chosen by hasTime, followed directly by the string in value. Both branches
 * skip entirely when the composer allows it and the low two bits of the changed flags equal 2.
 */
package app.task.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.calrotix.app.R;

import java.time.LocalTime;

/**
 * Mode 0 reads value as a MutableState holding a LocalTime. Other modes read it as a String.
 */
public final class ReminderTextContent implements Function2 {
    public final int mode;
    /**
     * Picks the text source in both modes: formatted time versus the fixed string in mode 0, and
     * task_amount_label versus task_amount_count_label otherwise.
     */
    public final boolean hasTime;
    public final Object value;

    public ReminderTextContent(boolean hasTime, int mode, Object value) {
        this.mode = mode;
        this.hasTime = hasTime;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer c = (Composer) obj;
        int i = ((Number) obj2).intValue();

        switch (mode) {
            case 0: {
                int mask = i & 3;
                if (mask == 2 && ((ComposerImpl) c).getSkipping()) {
                    ((ComposerImpl) c).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) c;
                    // startReplaceGroup(829340263) is closed by endReplaceGroup() on every path of
                    // this branch.
                    composerImpl.startReplaceGroup(829340263);
                    String text;
                    if (hasTime) {
                        // The time is read from the state during composition, so a new LocalTime
                        // written there recomposes this text.
                        text = ReminderEditor.INSTANCE.formatTime((LocalTime) ((MutableState) this.value).getValue());
                    } else {
                        // stringResource is itself composable and runs on this branch only. The
                        // surrounding group keeps slot positions stable across compositions that
                        // take different branches.
                        text = StringResources_androidKt.stringResource(R.string.task_reminder_other_time, composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup();
                    AppText.text(text, null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composerImpl, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                int mask = i & 3;
                if (mask == 2 && ((ComposerImpl) c).getSkipping()) {
                    ((ComposerImpl) c).skipToGroupEnd();
                } else {
                    int resId = hasTime ? R.string.task_amount_label : R.string.task_amount_count_label;
                    String label = StringResources_androidKt.stringResource(resId, c, 0);
                    // A value that is not a String fails here with ClassCastException.
                    String start = (String) this.value;
                    // The label and value are joined with no separator, so any spacing must come
                    // from the resource text or from the value itself.
                    String cond = label + start;
                    AppText.text(cond, null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, c, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
