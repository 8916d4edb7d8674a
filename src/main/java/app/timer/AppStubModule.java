package app.timer;

/**
 * Declares no members of its own; it only marks the type as a LifecycleObserver.
 */
public final class AppStubModule implements androidx.lifecycle.LifecycleObserver {
}
