package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One synced challenge run; `deleted` marks it as removed. */
@Serializable
data class SyncChallengeDto(
    val id: String,
    @SerialName("template_id") val templateId: String,
    @SerialName("started_at") val startedAt: Long = 0,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false,
)
