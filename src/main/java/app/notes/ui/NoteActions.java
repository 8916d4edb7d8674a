/*
 * Supplies three shared composable content lambdas that draw button contents, selected by the kind
 * passed at construction. Each invoke call receives the composer and the changed mask. Kinds 0 and
 * 1 each draw one element built from a string resource, and any other kind draws nothing. The
 * static instances at the bottom are the ones wired into ScreenComposables.
 */
package app.notes.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.NoteAddKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;
import app.ui.compose.IconRowItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.calrotix.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoteActions implements Function2 {

    public final int kind;

    public NoteActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p0;
                // The body can be skipped only when the low two bits of the changed mask equal 2
                // and the composer reports that it is skipping. A mask of 6 gives 6 & 3 = 2 and
                // may skip, while a mask of 7 gives 3 and always draws.
                if ((((Number) p1).intValue() & 0b11) == 0b10) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.getSkipping()) {
                        // Jumping to the group end keeps the composer's slot positions aligned
                        // with the last composition when the body is not run.
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 0 draws an icon row with the note icon and the notes_new string, which is
                // looked up through the composer.
                IconRowItem.iconRow(NoteAddKt.getNoteAdd(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.notes_new, $composer, 0), null, 0L, $composer, 0, 12);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) p0;
                if ((((Number) p1).intValue() & 0b11) == 0b10) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 1 draws text from notes_template_delete_title and leaves every other text
                // parameter at its default.
                AppText.text(StringResources_androidKt.stringResource(R.string.notes_template_delete_title, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0b0, 0b0, 0x1FFFE);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 only performs the skip check and draws nothing.
            default: {
                Composer $composer = (Composer) p0;
                if ((((Number) p1).intValue() & 0b11) == 0b10) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.getSkipping()) composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public static final NoteActions NOTE_ADD = new NoteActions(0);
    public static final NoteActions TEMPLATE_DELETE = new NoteActions(1);
    public static final NoteActions DEFAULT_ACTION = new NoteActions(2);
}
