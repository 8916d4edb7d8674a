/*
 * Renders one text line from a StatsPeriod: index 0 shows primaryText and every other index shows
 * secondaryText, each skipped when the change flags allow it.
 */
package screens;

import app.ui.compose.AppText;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextBlockContent implements Function2 {
    /**
     * Only 0 has its own branch; every other value falls to default and shows secondaryText.
     */
    public final int index;
    public final StatsPeriod lambdaContent;

    public TextBlockContent(StatsPeriod statsPeriod, int arg) {
        this.index = arg;
        this.lambdaContent = statsPeriod;
    }
    
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) arg1;
                ComposerImpl composerImpl;
                // The ComposerImpl cast inside the condition runs only when the flags equal 2; in
                // every other case the text is drawn without asking the composer.
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    AppText.text(this.lambdaContent.primaryText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ComposerImpl composerImpl;
                if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    AppText.text(this.lambdaContent.secondaryText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
