package com.calrotix.app.domain.model

/** A task shared across a group, with each member's done state. */
data class SharedTask(
    val id: String,
    val groupId: String,
    val createdBy: String,
    val title: String,
    val note: String,
    val emoji: String,
    val dueDate: String?,          // null = no due date
    val members: List<SharedTaskMemberStatus>,
)
