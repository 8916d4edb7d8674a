package com.calrotix.app.domain.model

/**
 * How a challenge measures progress.
 * - Checkbox: mark done per window.
 * - Counter:  add up a numeric value (e.g. push-ups); compare to a target.
 * - Pomodoro: accumulate focused minutes; compare to a target.
 */
sealed interface ProgressType {
    data object Checkbox : ProgressType
    data class Counter(val target: Int) : ProgressType
    /**
     * minutes is the target of accumulated focused minutes, not one session's length.
     */
    data class Pomodoro(val minutes: Int) : ProgressType
}
