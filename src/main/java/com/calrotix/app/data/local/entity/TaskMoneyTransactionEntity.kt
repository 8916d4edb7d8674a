/*
 * Serializable record of one signed delta for a task, with source and creation time.
 */
package com.calrotix.app.data.local.entity

import kotlinx.serialization.Serializable

@Serializable
data class TaskMoneyTransactionEntity(
    val id: String,
    val taskId: String,
    val delta: Int,
    val source: String,
    val createdAt: Long,
)
