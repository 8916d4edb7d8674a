/*
 * Bundles the rows of ten entity kinds into one kotlinx.serialization object, so a whole local
 * data set can be encoded or decoded as a single value. The lists are independent of one another;
 * the class applies no ordering or cross-reference checks between them.
 */
package com.calrotix.app.data.remote

import com.calrotix.app.data.local.entity.ChallengeEntity
import com.calrotix.app.data.local.entity.DeletionEntity
import com.calrotix.app.data.local.entity.FocusSessionEntity
import com.calrotix.app.data.local.entity.HabitCompletionEntity
import com.calrotix.app.data.local.entity.HabitEntity
import com.calrotix.app.data.local.entity.NoteEntity
import com.calrotix.app.data.local.entity.NoteVersionEntity
import com.calrotix.app.data.local.entity.TaskCompletionEntity
import com.calrotix.app.data.local.entity.TaskEntity
import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity
import kotlinx.serialization.Serializable

/**
 * Every list defaults to empty, so input that omits a key decodes as an empty list rather than
 * failing; each entity class must itself be serializable for the plugin to generate this
 * serializer.
 */
@Serializable
data class LocalBackup(
    val habits:            List<HabitEntity>            = emptyList(),
    val habitCompletions:  List<HabitCompletionEntity>  = emptyList(),
    val tasks:             List<TaskEntity>             = emptyList(),
    val taskCompletions:   List<TaskCompletionEntity>   = emptyList(),
    val notes:             List<NoteEntity>             = emptyList(),
    val noteVersions:      List<NoteVersionEntity>      = emptyList(),
    val sessions:          List<FocusSessionEntity>     = emptyList(),
    val challenges:        List<ChallengeEntity>        = emptyList(),
    val moneyTransactions: List<TaskMoneyTransactionEntity> = emptyList(),
    val deletions:         List<DeletionEntity>         = emptyList(),
)
