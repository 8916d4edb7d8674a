package app.timer

/**
 * SessionRunner calls finished after action, even when action throws.
 */
data class Command(val action: suspend () -> Unit, val finished: () -> Unit)
