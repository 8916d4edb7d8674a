package app.timer;

/**
 * Declares no members of its own; it only marks the type as a U1.g_2.
 */
public final class AppStubModule implements U1.g_2 {
}
