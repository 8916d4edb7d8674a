package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 服务端 tasks 行的 JSON 形状。
 *
 * updatedAt 是字符串，且是唯一没有默认值的可选外字段（与 id、title 一样必须出现在 JSON 中）。
 */
@Serializable
data class SyncTaskDto(
    val id: String,
    val title: String,
    val note: String? = null,
    @SerialName("task_type")
    val taskType: String = "CHECK",
    @SerialName("task_scope")
    val taskScope: String = "DAY",
    @SerialName("due_date")
    val dueDate: String? = null,
    @SerialName("due_minute")
    val dueMinute: Int? = null,
    @SerialName("duration_minutes")
    val durationMinutes: Int? = null,
    val priority: Int = 0,
    @SerialName("recurrence_kind")
    val recurrenceKind: String = "NONE",
    @SerialName("recurrence_arg")
    val recurrenceArg: Int = 0,
    @SerialName("recurrence_count")
    val recurrenceCount: Int? = null,
    @SerialName("manual_order")
    val manualOrder: Int? = null,
    @SerialName("target_amount")
    val targetAmount: Int = 0,
    @SerialName("saved_amount")
    val savedAmount: Int = 0,
    val unit: String? = null,
    @SerialName("annual_rate")
    val annualRate: Double = 0.0,
    @SerialName("interest_period_unit")
    val interestPeriodUnit: String = "MONTH",
    @SerialName("interest_period_count")
    val interestPeriodCount: Int = 1,
    @SerialName("last_interest_at")
    val lastInterestAt: Long? = null,
    @SerialName("interest_anchor_date")
    val interestAnchorDate: Long? = null,
    @SerialName("period_start")
    val periodStart: Long? = null,
    @SerialName("period_saved")
    val periodSaved: Int = 0,
    @SerialName("carry_shortfall")
    val carryShortfall: Boolean = false,
    @SerialName("carried_shortfall")
    val carriedShortfall: Int = 0,
    @SerialName("parent_id")
    val parentId: String? = null,
    @SerialName("reminder_offsets")
    val reminderOffsets: String = "",
    @SerialName("reminder_times")
    val reminderTimes: String = "",
    @SerialName("span_days")
    val spanDays: Int? = null,
    @SerialName("skip_dates")
    val skipDates: String = "",
    @SerialName("extra_dates")
    val extraDates: String = "",
    @SerialName("is_completed")
    val isCompleted: Boolean = false,
    @SerialName("completed_at")
    val completedAt: Long? = null,
    @SerialName("created_at")
    val createdAt: Long? = null,
    @SerialName("updated_at")
    val updatedAt: String,
    val deleted: Boolean = false,
)
