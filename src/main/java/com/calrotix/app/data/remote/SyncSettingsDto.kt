/*
 * Settings sync record: payload holds raw JSON text and defaults to {}, while updated_at is
 * required.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncSettingsDto(
    val payload: String = "{}",
    @SerialName("updated_at") val updatedAt: String,
)
