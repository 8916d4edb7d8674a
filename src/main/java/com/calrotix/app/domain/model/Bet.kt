/*
 * Immutable wager record: id and startedAt are filled in at construction, while resolved defaults
 * to false and iWon to null.
 */
package com.calrotix.app.domain.model

import java.time.LocalDate
import java.util.UUID

data class Bet(
    val id: String = UUID.randomUUID().toString(),
    val stake: String,
    val opponent: String,
    val metric: ChallengeMetric,
    val target: Int,
    val durationDays: Int,
    val startedAt: LocalDate = LocalDate.now(),
    val resolved: Boolean = false,
    val iWon: Boolean? = null
)
