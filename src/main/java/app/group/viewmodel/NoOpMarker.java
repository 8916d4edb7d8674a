package app.group.viewmodel;

import U1.g_2;

/**
 * Declares no members, so it adds nothing beyond being a g_2.
 */
public final class NoOpMarker implements g_2 {}
