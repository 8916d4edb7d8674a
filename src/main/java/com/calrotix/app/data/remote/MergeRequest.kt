/*
 * Serializable body carrying an email and password, with JSON keys matching the property names.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class MergeRequest(
    val email: String,
    val password: String,
)
