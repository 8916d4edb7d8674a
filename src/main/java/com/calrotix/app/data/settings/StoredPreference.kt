package com.calrotix.app.data.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the preference as stored by SettingsRepositoryImpl
@Serializable
@SerialName("com.calrotix.app.data.settings.SettingsRepositoryImpl.StoredPreference")
internal data class StoredPreference(
    val type: String,
    val value: String,
    val values: Set<String> = emptySet(),
)
