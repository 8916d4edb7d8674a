/*
 * Serializable payload carrying a single boolean vote, written under the in_favor key.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoteRequest(
    @SerialName("in_favor")
    val inFavor: Boolean,
)
