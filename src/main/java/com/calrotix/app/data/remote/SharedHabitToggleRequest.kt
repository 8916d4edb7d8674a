/*
 * Serializable body pairing a day string with the habit's done flag.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SharedHabitToggleRequest(val day: String, val done: Boolean)
