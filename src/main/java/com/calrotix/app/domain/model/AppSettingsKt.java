/*
 * Holds one compile-time int constant, FEATURE_VERSION, which Java inlines into each caller.
 */
package com.calrotix.app.domain.model;

public final class AppSettingsKt {
    public static final int FEATURE_VERSION = 87;
}
