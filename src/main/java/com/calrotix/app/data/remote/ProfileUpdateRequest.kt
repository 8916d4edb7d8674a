/*
 * JSON body for a profile update, sent with the key display_name.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateRequest(
    @SerialName("display_name") val displayName: String? = null,
)
