package app.group.viewmodel;

import androidx.lifecycle.LifecycleObserver;

/**
 * Declares no members, so it adds nothing beyond being a LifecycleObserver.
 */
public final class NoOpMarker implements LifecycleObserver {}
