/*
 * Pairs a suspending action with an after-run callback, empty by default.
 */
package app.timer

data class TimerCommand(val action: suspend () -> Unit, val finished: () -> Unit = {})
