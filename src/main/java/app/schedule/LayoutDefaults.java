/*
 * Layout helpers for sheets and screen sizing. ContentSheet centres its content in a box that
 * fills the available space and passes the size on to ContentSheetLambda. It also registers
 * SizedContainerLambda, so a recomposition calls it again with the same arguments.
 * rememberWindowSizeClass reads the current configuration width and buckets it into three classes.
 */
package app.schedule;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public abstract class LayoutDefaults {
    public static final float SheetMaxHeight;
    public static final float SheetMaxWidth;

    static {
        // Fixed upper bounds for sheet width and height.
        SheetMaxWidth = 640;
        SheetMaxHeight = 1120;
    }

    public static final void ContentSheet(Modifier modifier, float size, ComposableLambdaImpl content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1398125444);
        // The modifier is always treated as settled. Only size and content are compared with their
        // previous values, each setting its changed or unchanged bit.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(size) ? 32 : 16;
        }
        // When neither size nor content changed and the composer is skipping, the body is skipped.
        if ((((changed & 0x180) == 0 ? dirty | (composerImpl.changed(content) ? 256 : 128) : dirty) & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The incoming modifier is replaced with the empty Modifier, so the box always fills
            // the full size whatever the caller passed. The restart lambda below also receives
            // this empty modifier.
            modifier = Modifier.Companion;
            BoxKt.Box(SizeKt.fillMaxSize(Modifier.Companion, 1f), Alignment.Companion.getCenter(), false,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(398423534, true, new ContentSheetLambda(size, content), composerImpl, 54),
                    composerImpl, 3120, 4);
        }
        // endRestartGroup returns null when this call needs no restart, and then no update scope
        // is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SizedContainerLambda(modifier, size, content, changed));
        }
    }

    public static final WindowSizeClass rememberWindowSizeClass(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1323250648);
        int screenWidthDp = ((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
        // Widths below 600 are COMPACT, 600 to 839 are MEDIUM, and 840 and above are EXPANDED, so
        // 700 gives MEDIUM.
        WindowSizeClass windowSizeClass = screenWidthDp < 600 ? WindowSizeClass.COMPACT : screenWidthDp < 840 ? WindowSizeClass.MEDIUM : WindowSizeClass.EXPANDED;
        composerImpl.endReplaceGroup();
        return windowSizeClass;
    }
}
