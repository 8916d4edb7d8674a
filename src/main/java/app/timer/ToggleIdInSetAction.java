/*
 * A callback that flips whether one integer id belongs to a set held in a Compose MutableState.
 * Both variant branches run the same code, and the Boolean it receives is cast but does not affect
 * the result.
 */
package app.timer;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public final class ToggleIdInSetAction implements Function1 {
    public final int variant;
    public final int id;
    public final MutableState selection;

    public ToggleIdInSetAction(int id, MutableState selection, int variant) {
        this.variant = variant;
        this.id = id;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        int i = this.variant;
        MutableState mutableState = this.selection;
        int i2 = this.id;
        // Removes the id when it is selected, adds it otherwise
        switch (i) {
            case 0:
                java.util.Set set = (java.util.Set) mutableState.getValue();
                // SetsKt.minus and plus return new sets instead of changing the old one, so the
                // state receives a new value. For example, {1,2} with id 2 becomes {1}, and with
                // id 3 becomes {1,2,3}.
                mutableState.setValue(set.contains(Integer.valueOf(i2)) ? SetsKt.minus((Set) mutableState.getValue(), Integer.valueOf(i2)) : SetsKt.plus((Set) mutableState.getValue(), Integer.valueOf(i2)));
                return Unit.INSTANCE;
            default:
                java.util.Set set2 = (java.util.Set) mutableState.getValue();
                mutableState.setValue(set2.contains(Integer.valueOf(i2)) ? SetsKt.minus((Set) mutableState.getValue(), Integer.valueOf(i2)) : SetsKt.plus((Set) mutableState.getValue(), Integer.valueOf(i2)));
                return Unit.INSTANCE;
        }
    }
}
