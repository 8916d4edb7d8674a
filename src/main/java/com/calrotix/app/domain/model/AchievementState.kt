/*
 * Pairs an achievement with whether it is unlocked and its progress toward a target.
 */
package com.calrotix.app.domain.model

data class AchievementState(
    val achievement: Achievement,
    val unlocked: Boolean,
    val progress: Int,
    val target: Int,
)
