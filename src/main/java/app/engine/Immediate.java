/*
 * A single shared, fieldless ReminderPeriod whose equality is identity.
 */
package app.engine;


public final class Immediate extends ReminderPeriod {

    public static final Immediate INSTANCE = new Immediate();
}
