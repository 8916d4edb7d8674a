/*
 * Records one focus session: its tree type, planned and actual minutes, whether it was completed,
 * its rarity, and an optional habit, note and skin.
 */
package com.calrotix.app.domain.model

import java.time.LocalDateTime
import java.util.UUID

/**
 * A random UUID id is made unless one is passed in; rarity defaults to COMMON and updatedAt to 0.
 */
data class FocusSession(
    val id: String = UUID.randomUUID().toString(),
    val habitId: String?,
    val treeType: TreeType,
    val plannedMinutes: Int,
    val actualMinutes: Int,
    val isCompleted: Boolean,
    val rarity: TreeRarity = TreeRarity.COMMON,
    val note: String? = null,
    val startedAt: LocalDateTime,
    val updatedAt: Long = 0L,
    val plantSkin: PlantSkin? = null,
)
