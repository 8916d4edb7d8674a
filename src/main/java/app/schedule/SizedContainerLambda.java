/*
 * Restart lambda for LayoutDefaults.ContentSheet. When its scope is invalidated, it calls
 * ContentSheet again with the modifier, size, content and flags captured at the first call.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedContainerLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final ComposableLambdaImpl content;
    /**
     * The changed flags of the original call, not of the restart.
     */
    public final int changedFlags;

    public SizedContainerLambda(Modifier modifier, float size, ComposableLambdaImpl content, int changedFlags) {
        this.modifier = modifier;
        this.size = size;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing in bit 0 before updateChangedFlags forces the replayed call to recompose instead
        // of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        LayoutDefaults.ContentSheet(this.modifier, this.size, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
