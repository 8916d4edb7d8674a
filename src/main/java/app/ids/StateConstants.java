/*
 * Abstract holder for the DEFAULT_STATE constant, whose value is 0.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class StateConstants {

    static {
        new AtomicInteger(1);
    }

    public static final int DEFAULT_STATE = 0;

}
