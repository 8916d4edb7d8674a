/*
 * A single shared, stateless object whose equality is identity.
 */
package app.engine;

public final class Placeholder {

    public static final Placeholder INSTANCE = new Placeholder();
}
