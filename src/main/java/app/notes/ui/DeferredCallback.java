/*
 * Wraps one call of target.createNote(argument) in a no-argument function so it can be handed to code
 * that invokes it later.
 */
package app.notes.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// createNote(arg) deferred, runs when invoked later
public final class DeferredCallback implements Function0 {

    public final int kind;
    public final NoteShareViewModel target;
    public final Function1 argument;

    public DeferredCallback(NoteShareViewModel target, Function1 argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change behavior; every invoke repeats
        // the createNote call and returns Unit.
        switch (kind) {
            case 0: {
                Unit result = Unit.INSTANCE;
                target.createNote(argument);
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                target.createNote(argument);
                return result;
            }
        }
    }
}
