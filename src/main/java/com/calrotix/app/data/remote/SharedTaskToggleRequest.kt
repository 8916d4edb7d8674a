/*
 * JSON body holding a single done flag to set on a shared task.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SharedTaskToggleRequest(
    val done: Boolean,
)
