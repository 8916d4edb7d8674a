package com.calrotix.app.domain.transfer

import kotlinx.serialization.Serializable

/**
 * Wire format of a task share link (see encodeTasks): a packet holding the tasks in order. Every
 * field but the title is optional; null stands for the field's default.
 */
object TaskTransferCodec {

    @Serializable
    data class Packet(
        val tasks: List<WireTask>,
    )

    /** One task; [parentIndexInPayload] is the index of its parent within the same packet. */
    @Serializable
    data class WireTask(
        val title: String,
        val note: String? = null,
        val kind: String? = null,
        val scope: String? = null,
        val dueDate: String? = null,
        val spanDays: Int? = null,
        val dueTime: String? = null,
        val durationMinutes: Int? = null,
        val priority: String? = null,
        val recurrenceKind: String? = null,
        val recurrenceInt: Int? = null,
        val recurrenceCount: Int? = null,
        val targetAmount: Int? = null,
        val unit: String? = null,
        val annualRate: Double? = null,
        val interestPeriodUnit: String? = null,
        val interestPeriodCount: Int? = null,
        val carryShortfall: Boolean? = null,
        val reminderOffsets: List<Int>? = null,
        val reminderTimes: List<String>? = null,
        val skipDates: List<String>? = null,
        val extraDates: List<String>? = null,
        val parentIndexInPayload: Int? = null,
    )
}
