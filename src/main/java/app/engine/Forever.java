package app.engine;

import alarm.AlarmKt;

/**
 * Single shared instance. equals is not overridden, so compare by identity.
 */
public final class Forever extends AlarmKt {

    public static final Forever INSTANCE = new Forever();
}
