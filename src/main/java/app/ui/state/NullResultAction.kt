package app.ui.state

/**
 * Action that immediately returns null.
 */
object NullResultAction : () -> Any? {
    /**
     * Always returns null and has no side effects; one shared instance serves every caller.
     */
    override fun invoke(): Any? = null
}
