package com.calrotix.app.domain.model

/** A shared group as returned by the backend. */
data class RemoteGroup(
    val id: String,
    val name: String,
    val inviteCode: String,
    val memberCount: Int,
    val isOwner: Boolean = false,
    val role: GroupRole = if (isOwner) GroupRole.OWNER else GroupRole.MEMBER,
    val description: String = "",
)
