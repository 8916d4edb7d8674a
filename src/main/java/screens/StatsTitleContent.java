/*
 * Draws the statistics header from the title and subtitle string resources as one stateless
 * composable body, shared through INSTANCE and wrapped by ComposeLambdas as statsLambda. It uses
 * the same skip check as the other bodies: when the low two flag bits are 2 and the composer is
 * skipping, it returns without drawing.
 */
package screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.calrotix.app.R;

import androidx.compose.ui.res.StringResources_androidKt;

import app.util2.AppHelpersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StatsTitleContent implements Function2 {
    public static final StatsTitleContent INSTANCE = new StatsTitleContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Both strings are looked up through the composer on each composition, so the header
        // follows the current resources.
        AppHelpersKt.header(StringResources_androidKt.stringResource(R.string.stats_title, composer, 0), null, StringResources_androidKt.stringResource(R.string.stats_subtitle, composer, 0), null, 0, 0.0f, 0.0f, null, 0, composer, 0x6000, 0x1EA);
        return Unit.INSTANCE;
    }
}
