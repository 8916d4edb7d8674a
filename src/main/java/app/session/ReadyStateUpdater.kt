package app.session

/**
 * Sets [owner]'s enabled flag and invokes its state-change callback; releases the session when
 * an enabled owner is being disabled.
 */
internal fun updateReadyState(owner: SessionBackPressedCallback, enabled: Boolean) {
    // Releases only on an enabled-to-disabled transition; repeated disables skip it.
    if (!enabled && owner.isEnabled) {
        owner.session?.release()
    }
    owner.isEnabled = enabled
    owner.onStateChanged?.invoke()
}
