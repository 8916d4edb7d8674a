package screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.compose.AppText;

import com.calrotix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Button contents (RowScope) shared through ComposeLambdas: first reads OK and second reads Cancel.
 */
public final class BlockContent implements Function3 {
    public static final BlockContent first = new BlockContent(0);
    public static final BlockContent second = new BlockContent(1);

    public final int index;

    public BlockContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ComposerImpl composerImpl;
        // The low bits above the scope's own hold the change state; 16 with a skipping composer
        // keeps the previous output.
        if ((((Number) arg2).intValue() & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        int label = this.index == 0 ? R.string.common_ok : R.string.common_cancel;
        AppText.text(StringResources_androidKt.stringResource(label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE);
        return Unit.INSTANCE;
    }
}
