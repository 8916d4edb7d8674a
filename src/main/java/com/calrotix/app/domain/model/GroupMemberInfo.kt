package com.calrotix.app.domain.model

/** Участник группы с ролью. */
data class GroupMemberInfo(
    val userId: String,
    val displayName: String,
    val emoji: String,
    val role: GroupRole,
)
