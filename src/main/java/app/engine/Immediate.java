package app.engine;

import alarm.AlarmKt;

/**
 * Single shared instance. equals is not overridden, so compare by identity.
 */
public final class Immediate extends AlarmKt {

    public static final Immediate INSTANCE = new Immediate();
}
