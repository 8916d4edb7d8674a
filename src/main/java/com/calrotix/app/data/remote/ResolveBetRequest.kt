/*
 * Request body reporting whether the caller won the bet, serialized as i_won.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResolveBetRequest(
    @SerialName("i_won") val iWon: Boolean,
)
