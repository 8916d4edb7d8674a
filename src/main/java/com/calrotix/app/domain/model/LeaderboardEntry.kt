package com.calrotix.app.domain.model

/** Un membre du cercle dans le classement du jour. */
data class LeaderboardEntry(
    val userId: String,
    val displayName: String,
    val emoji: String,
    val focusMinutesToday: Int,
    val focusHidden: Boolean = false,
    val isMe: Boolean = false,
)
