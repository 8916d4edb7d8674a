/*
 * Serializable body for creating a shared task, where only the title is required.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dueDate property is written as the due_date key, and it stays null unless given.
 */
@Serializable
data class SharedTaskCreateRequest(
    val title: String,
    val note: String = "",
    val emoji: String = "📌",
    @SerialName("due_date") val dueDate: String? = null,
)
