/*
 * A single shared, fieldless ReminderPeriod whose equality is identity.
 */
package app.engine;


public final class Forever extends ReminderPeriod {

    public static final Forever INSTANCE = new Forever();
}
