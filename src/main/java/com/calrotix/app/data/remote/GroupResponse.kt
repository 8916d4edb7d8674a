/*
 * Serializable group record decoded from server JSON, mapping snake_case keys; ownership, role and
 * description fall back to defaults when absent.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupResponse(
    val id: String,
    val name: String,
    @SerialName("invite_code") val inviteCode: String,
    @SerialName("member_count") val memberCount: Int,
    @SerialName("is_owner") val isOwner: Boolean = false,
    val role: String? = null,
    val description: String = ""
)
