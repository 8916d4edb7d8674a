package com.calrotix.app.data.remote

import com.calrotix.app.data.local.entity.DeletionEntity
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession

/**
 * Snapshot of what one push uploads: the [request] together with the
 * per-entity [revisions], the local [sessions] and [settings], the
 * [generation]/[at]/[tombstones]/[settingsRevision] values it was built from,
 * and the habit and task ids ([extendedHabitIds]/[extendedTaskIds]) included
 * in it.
 */
internal data class PushSnapshot(
    val request: SyncPushRequest,
    val revisions: Map<String, Long>,
    val sessions: List<FocusSession>,
    val settings: AppSettings,
    val generation: Long,
    val at: Long,
    val tombstones: List<DeletionEntity>,
    val settingsRevision: Long,
    val extendedHabitIds: Set<String>,
    val extendedTaskIds: Set<String>,
)
