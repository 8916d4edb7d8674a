/*
 * Composable content that draws one icon row from the host tab's icon and the stored key. It skips
 * itself when recomposition allows.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.habit.nav.TabItem;
import app.ui.compose.IconRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentScaffoldLambda implements Function2 {
    public final TabItem host;
    public final long key;

    public ContentScaffoldLambda(TabItem host, long key) {
        this.host = host;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // whole group is skipped instead of redrawn.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Draws the row from the tab icon and key with the fixed flag values 48 and 4.
        IconRowItem.iconRow(this.host.icon, null, null, this.key, composer, 48, 4);
        return Unit.INSTANCE;
    }
}
