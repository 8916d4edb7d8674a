/*
 * Request body for editing a group's name and description; both fields default to null.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class GroupUpdateRequest(val name: String? = null, val description: String? = null)
