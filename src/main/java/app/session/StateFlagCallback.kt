package app.session

/**
 * A no-arg callback of one of two kinds: [KIND_LAZY] sets a [LazyBackPressedCallback]'s enabled
 * flag and invokes its handler; [KIND_ACTION] runs an action when [enabled] is true.
 */
internal class StateFlagCallback private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val target: Any,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            KIND_LAZY -> {
                // The factories pair each kind with a matching target, so this cast does not fail.
                val callback = target as LazyBackPressedCallback
                // The flag is set before the handler runs, so the handler sees the new value; a
                // null handler leaves only the flag change.
                callback.isEnabled = enabled
                callback.handler.value?.invoke()
            }
            // enabled is fixed at construction, so a disabled action is never run.
            KIND_ACTION -> if (enabled) (target as () -> Unit).invoke()
        }
    }

    companion object {
        /** Sets [callback]'s enabled flag to [enabled] and invokes its handler. */
        fun forLazyBackPressed(callback: LazyBackPressedCallback, enabled: Boolean): () -> Unit =
            StateFlagCallback(KIND_LAZY, enabled, callback)

        /** Runs [action] when [enabled] is true, otherwise does nothing. */
        fun forAction(enabled: Boolean, action: () -> Unit): () -> Unit =
            StateFlagCallback(KIND_ACTION, enabled, action)

        private const val KIND_LAZY = 0
        private const val KIND_ACTION = 1
    }
}
