/*
 * Draws one icon row for an empty state, chosen by mode: mode 0 shows the park icon with the
 * today_meadow string, and any other mode shows the timer icon with today_focus_session. Both pass
 * the stored delay to IconRowItem.iconRow, and both skip drawing when Compose reports that nothing
 * changed.
 */
package app.habit.ui;

import app.ui.compose.IconRowItem;

import com.calrotix.app.R;

public final class EmptyStateContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    /**
     * Forwarded unchanged as the delay argument of iconRow; nothing else in this class reads it.
     */
    public final long delay;

    public EmptyStateContent(int mode, long delay) {
        super();
        this.mode = mode;
        this.delay = delay;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Skip test. With changed = 6, 6 & 3 = 2, so if the composer is skipping,
                // skipToGroupEnd jumps past the row. With changed = 1 or any value whose low two
                // bits are not 2, the row is always emitted.
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    IconRowItem.iconRow(
                            androidx.compose.material.icons.rounded.ParkKt.getPark(androidx.compose.material.icons.Icons.Rounded.INSTANCE),
                            androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.today_meadow, composer, 0),
                            null,
                            this.delay,
                            composer,
                            0,
                            4);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // Same skip test as mode 0, applied to the timer row.
                if ((intValue2 & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer2).getSkipping()) {
                    IconRowItem.iconRow(
                            androidx.compose.material.icons.rounded.TimerKt.getTimer(androidx.compose.material.icons.Icons.Rounded.INSTANCE),
                            androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.today_focus_session, composer2, 0),
                            null,
                            this.delay,
                            composer2,
                            0,
                            4);
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer2).skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
