/*
 * Captured arguments for replaying one ConflictNotice call, including the changed flags that call
 * originally received.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.conflict.ConflictsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ConflictNotice. When its scope recomposes, it calls the notice again with
 * the content, value and onChange it captured. Both variants make the same call.
 */
public final class ScreenContentLambda implements Function2 {
    public final int variant;
    public final BusyInterval content;
    public final Integer value;
    public final Function1 onChange;
    /**
     * The changed flags of the original call, reused on every restart.
     */
    public final int flags;

    /**
     * The argument order differs from the field order: flags come before variant.
     */
    public ScreenContentLambda(BusyInterval content, Integer value, Function1 onChange, int flags, int variant) {
        this.variant = variant;
        this.content = content;
        this.value = value;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                // Bit 0 is ORed in before updateChangedFlags, following the Compose restart
                // convention, so the replayed call is forced to recompose rather than skip.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Integer value = this.value;
                Function1 onChange = this.onChange;
                ConflictsKt.ConflictNotice(this.content, value, onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Integer value2 = this.value;
                Function1 onChange2 = this.onChange;
                ConflictsKt.ConflictNotice(this.content, value2, onChange2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
