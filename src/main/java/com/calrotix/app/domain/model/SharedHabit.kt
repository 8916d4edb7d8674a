package com.calrotix.app.domain.model

/** A shared habit as returned by the backend, with each member's status. */
data class SharedHabit(
    val id: String,
    val groupId: String,
    val createdBy: String,
    val title: String,
    val emoji: String,
    val color: Int,
    val day: String,
    val members: List<SharedHabitMemberStatus>,
)
