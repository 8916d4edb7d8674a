/*
 * Labels that ScreenComposables wraps into composable lambdas: the notes tab, the templates tab
 * and the export action of the notes screen, selected by the kind passed at construction.
 */
package app.notes.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;
import com.calrotix.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {

    public final int kind;

    public ButtonContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Low two bits equal to 2 mean no input changed; a skipping composer then keeps the last
        // output.
        if ((((Number) p1).intValue() & 0b11) == 0b10 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        int label;
        switch (kind) {
            case 0:
                label = R.string.tab_notes;
                break;
            case 1:
                label = R.string.notes_tab_templates;
                break;
            default:
                label = R.string.notes_export;
                break;
        }
        AppText.text(StringResources_androidKt.stringResource(label, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0b0, 0b0, 0x1FFFE);
        return Unit.INSTANCE;
    }

    public static final ButtonContent NOTES_CONTENT = new ButtonContent(0);
    public static final ButtonContent TEMPLATES_CONTENT = new ButtonContent(1);
    public static final ButtonContent EXPORT_CONTENT = new ButtonContent(2);
}
