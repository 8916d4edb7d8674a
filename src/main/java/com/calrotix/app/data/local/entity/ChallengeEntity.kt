/*
 * Defines the Room row for the challenges table, which is also serializable; updatedAt is 0 unless
 * supplied.
 */
package com.calrotix.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "challenges")
data class ChallengeEntity(
    @PrimaryKey val id: String,
    val templateId: String,
    val startedAt: Long,
    val updatedAt: Long = 0,
)
