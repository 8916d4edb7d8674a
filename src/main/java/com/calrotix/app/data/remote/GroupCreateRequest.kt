/*
 * JSON body for creating a group; description defaults to an empty string.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class GroupCreateRequest(
    val name: String,
    val description: String = "",
)
