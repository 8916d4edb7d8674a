package app.task.ui;

public final class FlowEmitter implements L5.e_2 {
    public final int mode;
    public final Object stateHolder;

    public FlowEmitter(Object obj, int mode) {
        this.mode = mode;
        this.stateHolder = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                // Modes 0 and 1 behave the same. a() is called on the change first. The callback
                // is read from the state on every call, so replacing it takes effect without
                // recreating this object.
                B0.s_2 change = (B0.s_2) obj;
                o0.c_2 offset = (o0.c_2) obj2;
                change.a();
                W.X_2 state = (W.X_2) this.stateHolder;
                L5.c_2 callback2 = (L5.c_2) state.getValue();
                callback2.invoke(o0.c_2.e(offset.a));
                return y5.z_2.a;
            }
            case 1: {
                B0.s_2 change = (B0.s_2) obj;
                o0.c_2 offset = (o0.c_2) obj2;
                change.a();
                W.X_2 state = (W.X_2) this.stateHolder;
                L5.c_2 callback = (L5.c_2) state.getValue();
                callback.invoke(o0.c_2.e(offset.a));
                return y5.z_2.a;
            }
            default: {
                // The default mode folds one element into a count, giving acc + 1 when it matches
                // the collector's stored element for the same key.
                int acc = (Integer) obj;
                C5.g_2 element = (C5.g_2) obj2;
                C5.h_2 elementKey = element.getKey();
                b6.y_2 collector = (b6.y_2) this.stateHolder;

                C5.g_2 existingElement = (C5.g_2) collector.b.get(elementKey);
                int result;
                if (elementKey == X5.y_2.b) {
                    X5.g0_2 expectedJob = (X5.g0_2) existingElement;
                    X5.g0_2 parentJob = (X5.g0_2) element;
                    // Walk up through scope coroutines until the expected job or a foreign one is reached.
                    while (true) {
                        X5.g0_2 nextJob = null;
                        if (parentJob == null) {
                            break;
                        }
                        // The walk stops at the stored job or at the first non-c6.q_2 job. A chain
                        // ending in null matches only a null stored job.
                        if (parentJob == expectedJob || !(parentJob instanceof c6.q_2)) {
                            break;
                        }
                        c6.q_2 scopeCoroutine = (c6.q_2) parentJob;
                        X5.o_2 parentHandle = (X5.o_2) X5.o0_2.b.get(scopeCoroutine);
                        if (parentHandle != null) {
                            nextJob = parentHandle.getParent();
                        }
                        parentJob = nextJob;
                    }
                    if (parentJob != expectedJob) {
                        final String oldValue = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                parentJob + ", expected child of " + expectedJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";

                        throw new IllegalStateException(oldValue.toString());
                    }
                    // A null stored job with a matching null chain adds nothing to the count.
                    result = expectedJob != null ? acc + 1 : acc;
                } else {
                    if (element != existingElement) {
                        // MIN_VALUE marks a mismatch. Later steps add 1 or reset to MIN_VALUE, so
                        // the total cannot equal the element count.
                        result = Integer.MIN_VALUE;
                    } else {
                        result = acc + 1;
                    }
                }
                return Integer.valueOf(result);
            }
        }
    }
}
