/*
 * Holds one shared IndexedLambda, created once when the class loads.
 */
package app.config;

import app.common.IndexedLambda;

public abstract class Defaults {
    public static final IndexedLambda options = new IndexedLambda(17, (byte) 0);
}
