/*
 * Composable label content for duration options, with four shared instances whose variant picks
 * what to draw. Variants 0 to 2 render a fixed string resource as text, and the last draws an icon
 * row with the vertical more icon. The skip check runs once before the switch, so a skipping,
 * unchanged call draws nothing.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.compose.AppText;
import app.ui.compose.IconRowItem;
import androidx.compose.ui.res.StringResources_androidKt;

import com.calrotix.app.R;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DurationOptionContent implements Function2 {
    public static final DurationOptionContent CustomMinutesLabel;
    public static final DurationOptionContent DurationLabel;
    public static final DurationOptionContent MoreNotesLabel;
    public static final DurationOptionContent NoDurationLabel;
    /**
     * 0 is custom minutes, 1 is no duration, 2 is duration, and 3 or above is the more-notes icon
     * row.
     */
    public final int variant;

    static {
        CustomMinutesLabel = new DurationOptionContent(0);
        NoDurationLabel = new DurationOptionContent(1);
        DurationLabel = new DurationOptionContent(2);
        MoreNotesLabel = new DurationOptionContent(3);
    }

    public DurationOptionContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int variant = this.variant;
        // Skipping applies only when the low two bits of the changed flags equal 2 and the
        // composer reports skipping. Otherwise the label renders.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            switch (variant) {
                case 0:
                    AppText.text(StringResources_androidKt.stringResource(R.string.habit_minutes_custom, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                case 1:
                    AppText.text(StringResources_androidKt.stringResource(R.string.habit_duration_none, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                case 2:
                    AppText.text(StringResources_androidKt.stringResource(R.string.habit_duration, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                default:
                    // Any variant outside 0 to 2 lands here. It shows the MoreVert icon with the
                    // notes_more string as the second argument.
                    IconRowItem.iconRow(MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.notes_more, composer, 0), null, 0L, composer, 0, 12);
                    break;
            }
            return Unit.INSTANCE;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
