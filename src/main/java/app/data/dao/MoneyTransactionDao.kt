package app.data.dao

import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity

/** The ledger of money tasks; implemented by [DeletionDaoImpl]. */
interface MoneyTransactionDao {
    suspend fun insert(transaction: TaskMoneyTransactionEntity)

    /** There is no soft-delete column: the task's rows are removed. */
    suspend fun softDeleteTaskMoneyTransactions(taskId: String)
}
