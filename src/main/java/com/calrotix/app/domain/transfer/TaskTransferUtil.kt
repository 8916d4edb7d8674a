/*
 * Turns a list of tasks into a JSON packet and then into a URL-safe base64 string with no padding
 * or line breaks. Each task becomes a wire record in which values equal to their defaults are set
 * to null. Those defaults are CHECK type, DAY scope, NONE priority, zero amounts, empty lists and
 * a single monthly interest period. Parent links become positions in the input list. The helpers
 * parse ISO dates and times to null on bad input, cut times to hours and minutes, and map a kind
 * name back to TaskType, falling back to CHECK.
 */
package com.calrotix.app.domain.transfer

import android.util.Base64
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.serialization.json.Json

/*
 * 任务分享编码：把 [Task] 链 → base64url 字符串。
 *
 * 设计要点：
 *  - 时间用 ISO 字符串；提醒时间压缩成自描述字符串；不带 id / 时间戳 / 完成状态。
 *  - 父子关系用本次编码内的数组索引表示。
 */

/** 分享串共用的 Json 配置。 */
val TRANSFER_JSON = Json { ignoreUnknownKeys = true }

/** 把任务链编码成 base64url 字符串。 */
fun encodeTasks(tasks: List<Task>): String {
    // 任务 id → 在本次编码内的索引
    val indexById = tasks.withIndex().associateBy({ it.value.id }, { it.index })
    // A parentId that is not among the encoded tasks maps to null. If ids repeat, associateBy
    // keeps the last index.
    val packet = TaskTransferCodec.Packet(
        tasks = tasks.map { t ->
            val (recKind, recInt) = t.recurrence.encode()
            // A weekly reminder becomes "w{weekDays}@HH:MM" and a same-day one "HH:MM"; dayOffset
            // -1 at 09:30 gives "-1d09:30". Skip and extra dates are sorted so the output is
            // stable. Recurrence None sends neither recurrence field.
            TaskTransferCodec.WireTask(
                title = t.title,
                note = t.note?.takeIf { it.isNotBlank() },
                kind = t.type.takeIf { it != TaskType.CHECK }?.name,
                scope = t.scope.takeIf { it != TaskScope.DAY }?.name,
                dueDate = t.dueDate?.toString(),
                spanDays = t.spanDays.takeIf { t.isMultiDay },
                dueTime = t.dueTime?.format(),
                durationMinutes = t.durationMinutes,
                priority = t.priority.takeIf { it != Priority.NONE }?.name,
                recurrenceKind = if (t.recurrence == Recurrence.None) null else recKind,
                recurrenceInt = if (t.recurrence == Recurrence.None) null else recInt,
                recurrenceCount = t.recurrenceCount,
                targetAmount = t.targetAmount.takeIf { it != 0 },
                unit = t.unit?.takeIf { it.isNotBlank() },
                annualRate = t.annualRate.takeIf { it != 0.0 },
                interestPeriodUnit = t.interestPeriodUnit.takeIf { it != InterestPeriodUnit.MONTH }?.name,
                interestPeriodCount = t.interestPeriodCount.takeIf { it != 1 },
                carryShortfall = t.carryShortfall.takeIf { it },
                reminderOffsets = t.reminderOffsets.takeIf { it.isNotEmpty() },
                reminderTimes = t.reminderTimes.takeIf { it.isNotEmpty() }?.map { r ->
                    if (r.isWeekly) "w${r.weekDays}@${r.time.format()}"
                    else if (r.dayOffset == 0) r.time.format()
                    else "${r.dayOffset}d${r.time.format()}"
                },
                skipDates = t.skipDates.takeIf { it.isNotEmpty() }?.sorted()?.map { d -> d.toString() },
                extraDates = t.extraDates.takeIf { it.isNotEmpty() }?.sorted()?.map { d -> d.toString() },
                // 父 id 换成目标索引（同一次编码内唯一）
                parentIndexInPayload = t.parentId?.let { pid -> indexById[pid] },
            )
        },
    )
    // ignoreUnknownKeys only affects decoding, where it lets packets with extra fields still
    // parse.
    val json = TRANSFER_JSON.encodeToString(TaskTransferCodec.Packet.serializer(), packet)
    // URL_SAFE with NO_WRAP and NO_PADDING yields one line without '+', '/', '=' or newlines.
    return Base64.encodeToString(
        json.toByteArray(Charsets.UTF_8),
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING,
    )
}

/** 解析 ISO 日期；非法返回 null。 */
fun parseDate(s: String): LocalDate? = runCatching { LocalDate.parse(s) }.getOrNull()

/** 时间格式化成 HH:MM（去掉秒和纳秒）。 */
fun LocalTime.format(): String = withSecond(0).withNano(0).toString()

/** 解析 ISO 时间；非法返回 null。 */
fun parseTime(s: String): LocalTime? = runCatching { LocalTime.parse(s) }.getOrNull()

/** 按名字还原任务类型；缺失或未知时为 CHECK。 */
fun parseTaskType(task: TaskTransferCodec.WireTask): TaskType =
    task.kind?.let { name -> TaskType.values().firstOrNull { it.name == name } } ?: TaskType.CHECK
