/*
 * One member's done flag on a shared task, held in SharedTask.members.
 */
package com.calrotix.app.domain.model

data class SharedTaskMemberStatus(
    val userId: String,
    val displayName: String,
    val emoji: String,
    val done: Boolean,
)
