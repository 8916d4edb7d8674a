/*
 * Serializable single-field body whose JSON is just the moderator boolean.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ModeratorRequest(val moderator: Boolean)
