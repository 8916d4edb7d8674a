/*
 * Immutable record of one integer delta tied to a task id, with its source and creation time.
 */
package com.calrotix.app.domain.model

import java.time.LocalDateTime

data class MoneyTransaction(
    val id: String,
    val taskId: String,
    val delta: Int,
    val source: MoneyTransactionSource,
    val createdAt: LocalDateTime,
)
