/*
 * Snapshots every Grove table into a LocalBackup, merges a snapshot back into the local database,
 * and checks a snapshot for bad data. Restore first reads the current rows into maps keyed by id
 * or by "parentId:date", then upserts the backup rows with raised update stamps and merged
 * visibility. After the inserts it deletes the tombstone of every key that now has a row and
 * reinserts only those backup tombstones whose key has no row. Validate throws on duplicate keys
 * or on values that the mappers or java.time reject.
 */
package com.calrotix.app.data.remote

import com.calrotix.app.data.local.GroveDatabase
import app.data.mapper.toFocusSession
import app.data.mapper.toHabit
import app.data.mapper.toTask
import com.calrotix.app.domain.model.stricter
import com.calrotix.app.domain.model.visibilityOf
import java.time.Instant
import kotlin.math.max

/**
 * Reads the ten DAO lists one after another; restoreLocalBackup writes back the same ten fields.
 */
internal suspend fun GroveDatabase.localBackup(): LocalBackup = groveDao().let { dao ->
    LocalBackup(
        habits = dao.getHabits(),
        habitCompletions = dao.getHabitCompletions(),
        tasks = dao.getTasks(),
        taskCompletions = dao.getTaskCompletions(),
        notes = dao.getNotes(),
        noteVersions = dao.getNoteVersions(),
        sessions = dao.getFocusSessions(),
        challenges = dao.getChallenges(),
        moneyTransactions = dao.getTaskMoneyTransactions(),
        deletions = dao.getDeletions(),
    )
}

/**
 * This function never deletes data rows, so local rows missing from the backup stay in place.
 */
internal suspend fun GroveDatabase.restoreLocalBackup(backup: LocalBackup) {
    val dao = groveDao()
    val localTasks = dao.getTasks().associateBy { it.id }
    val localHabits = dao.getHabits().associateBy { it.id }
    val localNotes = dao.getNotes().associateBy { it.id }
    val localSessions = dao.getFocusSessions().associateBy { it.id }
    val localChallenges = dao.getChallenges().associateBy { it.id }
    // Completion keys are "parentId:date", the same text that follows the kind prefix in stamp and
    // tombstone keys.
    val localHabitCompletions = dao.getHabitCompletions().associateBy { "${it.habitId}:${it.date}" }
    val localTaskCompletions = dao.getTaskCompletions().associateBy { "${it.taskId}:${it.date}" }
    val localDeletions = dao.getDeletions().associateBy { it.id }
    // Read once, so every stamp in this restore shares the same floor.
    val now = Instant.now().epochSecond
    // Takes the largest candidate, so the written row is newer than its local copy and its
    // tombstone; for example, incoming 100, local 150, tombstone 160 and now 120 give 161.
    fun stamp(kind: String, id: String, incoming: Long, current: Long?): Long =
        maxOf(
            incoming,
            (current ?: 0L) + 1,
            (localDeletions["$kind:$id"]?.deletedAt ?: 0L) + 1,
            now,
        )
    // Passes null when no local row exists and stores the name of the visibility that stricter
    // returns.
    fun visibility(local: String, cloud: String?): String =
        stricter(visibilityOf(local), cloud?.let(::visibilityOf)).name

    dao.insertTasks(backup.tasks.map { task ->
        val current = localTasks[task.id]
        task.copy(
            interestAnchorDate = task.interestAnchorDate ?: current?.interestAnchorDate ?: task.lastInterestAt,
            visibility = visibility(task.visibility, current?.visibility),
            updatedAt = stamp("task", task.id, task.updatedAt, current?.updatedAt),
        )
    })
    dao.insertHabits(backup.habits.map { habit ->
        habit.copy(
            visibility = visibility(habit.visibility, localHabits[habit.id]?.visibility),
            updatedAt = stamp("habit", habit.id, habit.updatedAt, localHabits[habit.id]?.updatedAt),
        )
    })
    dao.insertNotes(backup.notes.map { note ->
        note.copy(
            updatedAt = stamp("note", note.id, note.updatedAt, localNotes[note.id]?.updatedAt),
            visibility = visibility(note.visibility, localNotes[note.id]?.visibility),
        )
    })
    // Versions are compared without their ids; those whose id is missing or already taken get a fresh one.
    val localNoteVersions = dao.getNoteVersions().associateBy { it.versionId }
    // The set starts with the local versions, so add returns false for a backup version that
    // matches a local one or that repeats within the backup.
    val seenVersions = localNoteVersions.values.map { it.copy(versionId = 0L) }.toMutableSet()
    val cloudVersions = backup.noteVersions.filter { seenVersions.add(it.copy(versionId = 0L)) }
    // Keeps an id only when it is nonzero and not used locally.
    val (newVersions, clashingVersions) = cloudVersions.partition { it.versionId != 0L && it.versionId !in localNoteVersions }
    dao.insertNoteVersions(newVersions)
    dao.insertNoteVersions(clashingVersions.map { it.copy(versionId = 0L) })
    dao.insertFocusSessions(backup.sessions.map { session ->
        session.withPlantSkinFrom(localSessions[session.id]).copy(
            updatedAt = stamp("session", session.id, session.updatedAt, localSessions[session.id]?.updatedAt),
        )
    })
    dao.insertHabitCompletions(backup.habitCompletions.map { completion ->
        val key = "${completion.habitId}:${completion.date}"
        completion.copy(updatedAt = stamp("habit_completion", key, completion.updatedAt, localHabitCompletions[key]?.updatedAt))
    })
    dao.insertTaskCompletions(backup.taskCompletions.map { completion ->
        val key = "${completion.taskId}:${completion.date}"
        completion.copy(updatedAt = stamp("task_completion", key, completion.updatedAt, localTaskCompletions[key]?.updatedAt))
    })
    dao.insertChallenges(backup.challenges.map { challenge ->
        challenge.copy(updatedAt = stamp("challenge", challenge.id, challenge.updatedAt, localChallenges[challenge.id]?.updatedAt))
    })
    // Inserted unchanged, with no stamp or visibility merge.
    dao.insertTaskMoneyTransactions(backup.moneyTransactions)

    // Create all resurrection version stamps before clearing any deletion tombstones.
    val resurrectedKeys = buildList {
        // Read after the inserts, so the keys cover the existing local rows and the restored ones;
        // the prefixes must match the kinds used by stamp.
        dao.getTasks().forEach { add("task:${it.id}") }
        dao.getHabits().forEach { add("habit:${it.id}") }
        dao.getNotes().forEach { add("note:${it.id}") }
        dao.getFocusSessions().forEach { add("session:${it.id}") }
        dao.getHabitCompletions().forEach { add("habit_completion:${it.habitId}:${it.date}") }
        dao.getTaskCompletions().forEach { add("task_completion:${it.taskId}:${it.date}") }
        dao.getChallenges().forEach { add("challenge:${it.id}") }
    }
    deletionDao().deleteByKeys(resurrectedKeys)

    // A backup tombstone survives only if no row exists for its key. It keeps the later deletedAt
    // (backup 50, local 80 gives 80) and gets a fresh revision.
    val surviving = backup.deletions.filterNot { it.id in resurrectedKeys }.map { deletion ->
        val current = localDeletions[deletion.id]
        deletion.copy(deletedAt = max(deletion.deletedAt, current?.deletedAt ?: 0L), revision = System.nanoTime())
    }
    dao.insertDeletions(surviving)
}

/**
 * Throws IllegalArgumentException or the exception of a failing conversion, and changes nothing.
 */
internal fun LocalBackup.validate() {
    fun <T> unique(items: List<T>) = require(items.size == items.toSet().size) { "Duplicate backup key" }
    unique(habits.map { it.id }); unique(tasks.map { it.id }); unique(notes.map { it.id }); unique(sessions.map { it.id })
    unique(challenges.map { it.id }); unique(moneyTransactions.map { it.id })
    unique(habitCompletions.map { it.habitId to it.date }); unique(taskCompletions.map { it.taskId to it.date })
    // Versions with id 0 are left out because restore gives them a fresh id.
    unique(noteVersions.filter { it.versionId != 0L }.map { it.versionId }); unique(deletions.map { it.id })
    // The conversion results are discarded; the calls only make invalid values throw.
    habits.forEach { it.toHabit() }; tasks.forEach { it.toTask() }; notes.forEach { java.time.LocalDateTime.ofEpochSecond(it.createdAt, 0, java.time.ZoneOffset.UTC); java.time.LocalDateTime.ofEpochSecond(it.updatedAt, 0, java.time.ZoneOffset.UTC) }
    sessions.forEach { require(it.plannedMinutes >= 0 && it.actualMinutes >= 0); it.toFocusSession() }
    // Each completion must carry a positive count.
    habitCompletions.forEach { java.time.LocalDate.ofEpochDay(it.date); require(it.count > 0) }
    taskCompletions.forEach { java.time.LocalDate.ofEpochDay(it.date) }; challenges.forEach { java.time.LocalDate.ofEpochDay(it.startedAt) }
}
