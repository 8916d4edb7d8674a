package com.calrotix.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * 一条任务。子任务与父任务同表，子任务 parentId 非空。
 */
@Serializable
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey val id: String,
    val title: String,
    val note: String?,
    /** 截止/首次执行日 yyyy-MM-dd(LocalDate.toEpochDay), null=无 */
    val dueDate: Long?,
    val dueMinute: Int?,
    // 时长(分钟)：>0=到 dueMinute 起占这么久(区间)，0/null=单点
    val durationMinutes: Int? = null,
    val priority: Int,
    /** NONE / DAILY / WEEKDAY / WEEKLY / MONTHLY / YEARLY / EVERY_N_DAYS */
    val recurrenceKind: String,
    val recurrenceArg: Int,
    /** 循环共 N 次后止(含首次), null=不限 */
    val recurrenceCount: Int?,
    /** 手动拖拽顺序，null = 未干预，按默认规则排序 */
    val manualOrder: Int?,
    /** NORMAL / SAVING / INTEREST / PERIODIC */
    val taskType: String,
    /** 储钱/利息：WHOLE_PROJECT 一次性 / PER_OCCURRENCE 随每次循环 */
    val taskScope: String,
    /** 储钱/利息目标数；周期储钱为「每周期」目标 */
    val targetAmount: Int,
    /** 已储／已计的累计（周期累钱复用为**当前周期**进度） */
    val savedAmount: Int,
    val unit: String?,
    /** 年化利率 %，如 3.5 */
    val annualRate: Double,
    /** 利息计息周期单位：D 天 / W 周 / M 月 / Y 年 */
    val interestPeriodUnit: String,
    /** 利息计息周期个数（如 2 + W = 两周一计息） */
    val interestPeriodCount: Int,
    /** 上次计息时刻(epoch ms)；null=未开始 */
    val lastInterestAt: Long?,
    // 利息计息起点锚日（yyyy-MM-dd(LocalDate.toEpochDay)，0点），null=未设。
    val interestAnchorDate: Long? = null,
    // 周期储钱用：当前周期的起点日（yyyy-MM-dd 的 epochDay，0点）。非周期储钱为 null。
    val periodStart: Long?,
    val periodSaved: Int,
    val carryShortfall: Boolean,
    // 周期储钱：最近一次自动翻周期时结算出的未达成差额(目标-已存，0=已达成/无)。
    val carriedShortfall: Int,
    // 子任务父 id，null = 父任务
    val parentId: String?,
    /** 提醒点构成编码 */
    val reminderOffsets: String,
    /** 自定义提醒时刻 CSV（分钟，0~1439） */
    val reminderTimesCsv: String = "",
    // 任务在日历上占几天(连续多天同一件事)。1=普通单天。
    val spanDays: Int = 1,
    /** NORMAL/ARCHIVED/RYB，默认 NORMAL。 */
    val visibility: String = "NORMAL",
    /** 不生成实例的日期，CSV(epochDay 列表)。 */
    val skipDates: String = "",
    /** 额外生成实例的日期，CSV(epochDay 列表)。 */
    val extraDates: String = "",
    val isCompleted: Boolean,
    val completedAt: Long?,
    val createdAt: Long,
    /** 本地编辑时间(ms) */
    val updatedAt: Long = 0L,
)
