/*
 * Defines the Room row for the deletions table, recording which entity was removed and when.
 * revision defaults to System.nanoTime(), a clock value with an arbitrary origin.
 */
package com.calrotix.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "deletions")
data class DeletionEntity(
    @PrimaryKey val id: String,
    val kind: String,
    val entityId: String,
    val deletedAt: Long,
    val revision: Long = System.nanoTime(),
)
