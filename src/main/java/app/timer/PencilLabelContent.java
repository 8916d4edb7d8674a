/*
 * A composable lambda that renders one text label: either the stored number with a pencil mark, or
 * the localized common_custom string, chosen by showValue. It skips re-emitting when its changed
 * flags and the composer allow.
 */
package app.timer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;

import com.calrotix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PencilLabelContent implements Function2 {
    public final boolean showValue;
    public final int value;

    public PencilLabelContent(int value, boolean showValue) {
        this.showValue = showValue;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed argument equal 2 and the composer reports it is
        // skipping, the group is left as previously emitted and the method returns early.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // startReplaceGroup and endReplaceGroup bracket the text choice and must stay paired.
        composerImpl2.startReplaceGroup(1648883172);
        // Either the value with a pencil mark or the "custom" label
        String text = this.showValue ? this.value + " ✎" : StringResources_androidKt.stringResource(R.string.common_custom, composerImpl2, 0);
        composerImpl2.endReplaceGroup();
        // Draws the chosen text and passes null or zero for every other argument of AppText.text.
        AppText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
