/*
 * Serializable record of one focus session, with a merge step that keeps a stored plant skin when
 * the incoming copy has none.
 */
package com.calrotix.app.data.local.entity

import kotlinx.serialization.Serializable

@Serializable
data class FocusSessionEntity(
    val id: String,
    val habitId: String?,
    val treeType: String,
    val plannedMinutes: Int,
    val actualMinutes: Int,
    val isCompleted: Boolean,
    val rarity: Int,
    val note: String?,
    val startedAt: Long,
    val updatedAt: Long = 0L,
    val plantSkin: String? = null,
) {
    fun withPlantSkinFrom(existing: FocusSessionEntity?): FocusSessionEntity {
        if (plantSkin != null || existing?.plantSkin == null) return this
        // The skin is copied over only when tree type, start time and habit all match the existing
        // record.
        if (treeType != existing.treeType || startedAt != existing.startedAt || habitId != existing.habitId) return this
        return copy(plantSkin = existing.plantSkin)
    }
}
