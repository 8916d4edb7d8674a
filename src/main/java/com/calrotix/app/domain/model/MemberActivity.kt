package com.calrotix.app.domain.model

/** Activité right-now d'un membre. */
data class MemberActivity(
    val userId: String,
    val displayName: String,
    val emoji: String,
    val focusMinutes: Int?,
    val sportMinutes: Int?,
    val habitNames: List<String>,
)
