/*
 * Wraps one call of target.accept(argument) in a no-argument function so it can be handed to code
 * that invokes it later.
 */
package app.notes.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// accept(arg) deferred, runs when invoked later
public final class DeferredCallback implements Function0 {

    public final int kind;
    public final GroupsInitContinuation target;
    public final Function1 argument;

    public DeferredCallback(GroupsInitContinuation target, Function1 argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change behavior; every invoke repeats
        // the accept call and returns Unit.
        switch (kind) {
            case 0: {
                Unit result = Unit.INSTANCE;
                target.accept(argument);
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                target.accept(argument);
                return result;
            }
        }
    }
}
