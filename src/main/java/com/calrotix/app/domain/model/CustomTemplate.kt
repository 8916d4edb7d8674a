/*
 * Serializable user-written template; omitting id assigns a fresh random UUID string.
 */
package com.calrotix.app.domain.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class CustomTemplate(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val body: String,
)
