/*
 * Serializable body that carries the email and password for a login call.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val email: String, val password: String)
