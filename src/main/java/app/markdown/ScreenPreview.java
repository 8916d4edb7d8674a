/*
 * Composable body that draws a single title string through AppText. It skips itself when Compose
 * reports that nothing needs redoing.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;
import com.calrotix.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda that shows the R.string.hl_title text. */
public final class ScreenPreview implements Function2 {

    /**
     * Stateless singleton, shared by ButtonStyles.textButtonStyle.
     */
    public static final ScreenPreview instance = new ScreenPreview();
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // The body is skipped when the low two bits of changed equal 2 and the composer is
        // skipping. Changed 6 (6 & 3 = 2) can skip, while changed 3 always draws.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            long zero = 0;
            AppText.text(
                    StringResources_androidKt.stringResource(R.string.hl_title, composer, 0), null, zero, zero,
                    null, null, null, 0L, null, null, zero, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
