/*
 * Supplies four fixed Compose bodies for forest dialogs, picked by an int stored at construction.
 * Each invoke casts its arguments to a Composer and a Number and returns early when the composer
 * can skip. Otherwise it draws either an icon row or a line of text, reading the string from
 * resources through the same Composer. The four static instances cover variants 0 to 3, and
 * ForestComposables wraps them.
 */
package app.export2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.compose.IconRowItem;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.StarKt;

import com.calrotix.app.R;



public final class ForestDialogActions implements Function2 {
    public static final ForestDialogActions meadowAction = new ForestDialogActions(0);
    public static final ForestDialogActions newSessionAction = new ForestDialogActions(1);
    public static final ForestDialogActions removeTitleAction = new ForestDialogActions(2);
    public static final ForestDialogActions removeConfirmAction = new ForestDialogActions(3);
    /**
     * Selects the branch. Values 0 to 2 have their own cases, while 3 and any other value run the
     * default.
     */
    public final int variant;

    public ForestDialogActions(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Any Number subclass passes this cast, and null throws NullPointerException.
                int i = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 and the composer is skipping, the group is
                // skipped and nothing is drawn. The same check opens every branch.
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Variant 0 pairs the filled Star icon with the forest_meadow string. Variant 1
                // below uses the same call shape with the Add icon and forest_new_session.
                IconRowItem.iconRow(StarKt.getStar(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.forest_meadow, composer, 0), null, 0L, composer, 0, 12);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int i2 = ((Number) obj2).intValue();
                // Worked check: flags 6 give 6 & 3 = 2, so a skipping composer returns here. Flags
                // 3 give 3 and flags 0 give 0, so the row is drawn even while skipping.
                if ((i2 & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                IconRowItem.iconRow(AddKt.getAdd(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.forest_new_session, composer2, 0), null, 0L, composer2, 0, 12);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int i3 = ((Number) obj2).intValue();
                if ((i3 & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Variant 2 and the default draw plain text through AppText.text instead of an
                // icon row. They differ only in the string resource: forest_remove_title here and
                // forest_remove_confirm below.
                AppText.text(StringResources_androidKt.stringResource(R.string.forest_remove_title, composer3, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int i4 = ((Number) obj2).intValue();
                if ((i4 & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.forest_remove_confirm, composer4, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
