package com.calrotix.app.domain.model

import androidx.annotation.StringRes

/**A challenge *template* — a ready-made plan someone can adopt.
 *
 * [metric] is one of the existing [ChallengeMetric] values; templates themselves
 * stay pure data here.*/
data class ChallengeTemplate(
    val id: String,
    val emoji: String,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int,
    val metric: ChallengeMetric,
    val target: Int,
    val durationDays: Int,
)
