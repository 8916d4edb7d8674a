package com.calrotix.app.domain.model

/** A 1–1 challenge between the current user and another player. */
data class RemoteBet(
    val id: String,
    val stake: String,
    val opponentId: String,
    val metric: ChallengeMetric,
    val target: Int,
    val durationDays: Int,
    val startedAt: String,
    val resolved: Boolean,
    val winnerId: String?,
)
