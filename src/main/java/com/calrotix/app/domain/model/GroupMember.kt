package com.calrotix.app.domain.model

/**
 * A single member of a group.
 */
data class GroupMember(
    val name: String,
    val emoji: String,
    val focusMinutesToday: Int,
    val streak: Int,
    val isMe: Boolean = false,
    val isDemo: Boolean = false,        // demo participant
)
