/*
 * Reads the money transaction rows from the repository's database DAO, keeps those of one task,
 * sorts them newest first and maps each row to the domain model.
 */
package app.task.ui

import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.MoneyTransaction
import com.calrotix.app.domain.model.MoneyTransactionSource
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** The amount changes of the money task [taskId], newest first (their times are epoch seconds). */
suspend fun PlannerViewModel.loadMoneyHistory(taskId: String): List<MoneyTransaction> =
    (taskRepository as TaskRepositoryImpl).database.groveDao().getTaskMoneyTransactions()
        .filter { it.taskId == taskId }
        .sortedByDescending { it.createdAt }
        .map {
            // valueOf fails on a stored source name that matches no enum constant; epoch seconds
            // become local time in the device's zone.
            MoneyTransaction(it.id, it.taskId, it.delta, MoneyTransactionSource.valueOf(it.source),
                LocalDateTime.ofInstant(Instant.ofEpochSecond(it.createdAt), ZoneId.systemDefault()))
        }
