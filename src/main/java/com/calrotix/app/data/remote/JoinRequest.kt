/*
 * Serializable request body holding a single code string field.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequest(val code: String)
