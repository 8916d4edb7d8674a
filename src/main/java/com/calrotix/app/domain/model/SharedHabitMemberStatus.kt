/*
 * One member's done flag on a shared habit, with display name and emoji.
 */
package com.calrotix.app.domain.model

data class SharedHabitMemberStatus(
    val userId: String,
    val displayName: String,
    val emoji: String,
    val done: Boolean,
)
