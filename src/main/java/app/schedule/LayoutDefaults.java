package app.schedule;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.context.Alignments;
import app.context.Modifier;
import app.context.ModifierCompanion;

import composable.ButtonStyle;
import composable.ComposableLambdas;

import compose.Containers;

public abstract class LayoutDefaults {
    public static final float SheetMaxHeight;
    public static final float SheetMaxWidth;

    static {
        SheetMaxWidth = 640;
        SheetMaxHeight = 1120;
    }

    public static final void ContentSheet(Modifier modifier, float size, ButtonStyle content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1398125444);
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            // size is compared only when the caller has not already reported its state. 32 marks
            // it changed and 16 marks it unchanged.
            dirty |= composerImpl.changed(size) ? 32 : 16;
        }
        // 0x93 keeps the force bit and the size and content bits. 146 means none forced and both
        // unchanged, so the group can be skipped.
        if ((((changed & 0x180) == 0 ? dirty | (composerImpl.changed(content) ? 256 : 128) : dirty) & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            modifier = ModifierCompanion.Default;
            Containers.box(androidx.compose.foundation.layout.c_2.c, Alignments.Center, false,
                    ComposableLambdas.composableLambda(398423534, new ContentSheetLambda(size, content), composerImpl),
                    composerImpl, 3120, 4);
        }
        // endRestartGroup may return null, and then no restart lambda is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SizedContainerLambda(modifier, size, content, changed));
        }
    }

    public static final WindowSizeClass rememberWindowSizeClass(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1323250648);
        int screenWidthDp = ((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
        // 599 gives COMPACT, 600 to 839 give MEDIUM, and 840 and above give EXPANDED.
        WindowSizeClass windowSizeClass = screenWidthDp < 600 ? WindowSizeClass.COMPACT : screenWidthDp < 840 ? WindowSizeClass.MEDIUM : WindowSizeClass.EXPANDED;
        composerImpl.endReplaceGroup();
        return windowSizeClass;
    }
}
