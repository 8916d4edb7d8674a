package app.onboarding

/** Runs [action] and ignores the argument it is called with. */
class ActionCallbackAdapter(
    private val action: () -> Any?,
) : (Any?) -> Unit {
    /**
     * The argument is ignored, and the action's return value is discarded.
     */
    override fun invoke(argument: Any?) {
        action()
    }
}
