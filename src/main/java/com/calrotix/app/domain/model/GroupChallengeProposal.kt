package com.calrotix.app.domain.model

import java.time.LocalDateTime
import java.util.UUID

/**
 * A proposed challenge waiting for group votes.
 *
 * votesFor/votesAgainst are Sets so each member id counts at most once.
 */
data class GroupChallengeProposal(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val description: String,
    val metric: ChallengeMetric,
    val target: Int,
    val durationDays: Int,
    val proposedBy: String,
    val votesFor: Set<String> = emptySet(),
    val votesAgainst: Set<String> = emptySet(),
    val groupSize: Int,
    val createdAt: LocalDateTime = LocalDateTime.now(),
    val accepted: Boolean = false
) {
    /** Minimum votes required to accept the proposal. */
    val votesNeeded: Int get() = (groupSize / 2) + 1  // simple majority

    /** True when enough members have voted in favor. */
    val isPassed: Boolean get() = votesFor.size >= votesNeeded

    /** True when enough members have voted against that it cannot pass. */
    val isRejected: Boolean get() = votesAgainst.size > (groupSize - votesNeeded)
}
