/*
 * Builds Room INSERT statements for ten tables, with one adapter class serving all of them. The
 * constructor's kind picks the SQL text and the conflict clause that createQuery returns. Room
 * compiles that text into a statement and calls bind for each entity, which passes the work to
 * bindEntity. bindEntity chooses the columns by the entity's runtime class, not by kind, so an
 * adapter must only be given entities of the table its kind selects. UpdateAdapter reuses
 * bindEntity because its SET lists follow the same column order, and it places the key after the
 * count bindEntity returns.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrotix.app.data.local.entity.ChallengeEntity;
import com.calrotix.app.data.local.entity.DeletionEntity;
import com.calrotix.app.data.local.entity.FocusSessionEntity;
import com.calrotix.app.data.local.entity.HabitCompletionEntity;
import com.calrotix.app.data.local.entity.HabitEntity;
import com.calrotix.app.data.local.entity.NoteEntity;
import com.calrotix.app.data.local.entity.NoteVersionEntity;
import com.calrotix.app.data.local.entity.TaskCompletionEntity;
import com.calrotix.app.data.local.entity.TaskEntity;
import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity;

/**
 * The entity insertion adapters of every DAO, chosen by kind: 7 deletions, 8 habits, 9 habit
 * completions, 10 tasks, 11 task completions, 12 notes, 13 note versions, 14 focus sessions,
 * 15 challenges, 16 money transactions (all INSERT OR REPLACE); 22 notes, 27 tasks (REPLACE);
 * 23 notes, 28 tasks and 29 note versions (ABORT, the insert half of an upsert or a new row).
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
  // Selects both the target table and the conflict clause in createQuery; bind ignores it and
  // reads only the entity's class.
  public final int kind;

  // The base adapter keeps the database so it can compile the statement from createQuery and reuse
  // it across inserts.
  public InsertAdapter(final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    // Only kinds 23, 28 and 29 get OR ABORT, which makes a row with an existing key fail with a
    // constraint error instead of replacing it. Every other kind, unlisted ones included, gets OR
    // REPLACE. For example, kind 22 yields INSERT OR REPLACE INTO notes and kind 23 yields INSERT
    // OR ABORT INTO notes, with the same columns.
    final String _conflict = (kind == 23 || kind == 28 || kind == 29) ? "OR ABORT" : "OR REPLACE";
    // Kinds that share a table share a case. Kinds 10, 27 and 28 have no case of their own, so
    // they reach the default tasks statement, as does any unknown kind.
    switch (kind) {
      case 7:
        return "INSERT " + _conflict + " INTO `deletions` (`id`,`kind`,`entityId`,`deletedAt`,`revision`) VALUES (?,?,?,?,?)";
      case 8:
        // 23 placeholders, matching the 23 values bound by the HabitEntity branch of bindEntity,
        // in the same order.
        return "INSERT " + _conflict + " INTO `habits` (`id`,`title`,`emoji`,`color`,`treeType`,`daysMask`,`progressKind`,`progressTarget`,`kind`,`note`,`exercises`,`glassMl`,`reminderMinutes`,`reminderMinutesCsv`,`visibility`,`scheduledMinutes`,`durationMinutes`,`pausedFrom`,`pausedUntil`,`createdAt`,`isArchived`,`sortOrder`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 9:
        return "INSERT " + _conflict + " INTO `habit_completions` (`habitId`,`date`,`count`,`updatedAt`) VALUES (?,?,?,?)";
      case 11:
        return "INSERT " + _conflict + " INTO `task_completions` (`taskId`,`date`,`updatedAt`) VALUES (?,?,?)";
      case 12:
      case 22:
      case 23:
        // Kinds 12, 22 and 23 share this notes statement and differ only in the conflict clause
        // chosen above.
        return "INSERT " + _conflict + " INTO `notes` (`id`,`body`,`title`,`pinned`,`color`,`createdAt`,`updatedAt`,`visibility`) VALUES (?,?,?,?,?,?,?,?)";
      case 13:
      case 29:
        // A versionId of 0 is bound as NULL, so SQLite assigns the next key.
        return "INSERT " + _conflict + " INTO `note_versions` (`versionId`,`noteId`,`body`,`title`,`savedAt`,`isCheckpoint`) VALUES (nullif(?, 0),?,?,?,?,?)";
      case 14:
        return "INSERT " + _conflict + " INTO `focus_sessions` (`id`,`habitId`,`treeType`,`plannedMinutes`,`actualMinutes`,`isCompleted`,`rarity`,`note`,`startedAt`,`updatedAt`,`plantSkin`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 15:
        return "INSERT " + _conflict + " INTO `challenges` (`id`,`templateId`,`startedAt`,`updatedAt`) VALUES (?,?,?,?)";
      case 16:
        return "INSERT " + _conflict + " INTO `task_money_transactions` (`id`,`taskId`,`delta`,`source`,`createdAt`) VALUES (?,?,?,?,?)";
      default:
        // 36 placeholders in the order the final branch of bindEntity binds them. A new task
        // column has to be added here, in the tasks SET list of UpdateAdapter and in that branch,
        // all at the same position.
        return "INSERT " + _conflict + " INTO `tasks` (`id`,`title`,`note`,`dueDate`,`dueMinute`,`durationMinutes`,`priority`,`recurrenceKind`,`recurrenceArg`,`recurrenceCount`,`manualOrder`,`taskType`,`taskScope`,`targetAmount`,`savedAmount`,`unit`,`annualRate`,`interestPeriodUnit`,`interestPeriodCount`,`lastInterestAt`,`interestAnchorDate`,`periodStart`,`periodSaved`,`carryShortfall`,`carriedShortfall`,`parentId`,`reminderOffsets`,`reminderTimesCsv`,`spanDays`,`visibility`,`skipDates`,`extraDates`,`isCompleted`,`completedAt`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object entity) {
    // Called once per entity on the reused statement; the column count bindEntity returns is not
    // needed for an insert.
    bindEntity(statement, entity);
  }

  /** Binds every column of the entity in the column order of the queries above; returns the count. */
  public static int bindEntity(final SupportSQLiteStatement statement, final Object entity) {
    // Each branch binds placeholders 1 to n in its table's column order and returns n.
    // UpdateAdapter binds the WHERE key at n + 1.
    if (entity instanceof DeletionEntity) {
      final DeletionEntity e = (DeletionEntity) entity;
      statement.bindString(1, e.getId());
      statement.bindString(2, e.getKind());
      statement.bindString(3, e.getEntityId());
      // Timestamps and revisions are stored as SQLite integers through bindLong.
      statement.bindLong(4, e.getDeletedAt());
      statement.bindLong(5, e.getRevision());
      return 5;
    } else if (entity instanceof HabitEntity) {
      final HabitEntity e = (HabitEntity) entity;
      statement.bindString(1, e.getId());
      statement.bindString(2, e.getTitle());
      statement.bindString(3, e.getEmoji());
      statement.bindString(4, e.getColor());
      statement.bindString(5, e.getTreeType());
      statement.bindLong(6, e.getDaysMask());
      statement.bindString(7, e.getProgressKind());
      statement.bindLong(8, e.getProgressTarget());
      statement.bindString(9, e.getKind());
      statement.bindString(10, e.getNote());
      statement.bindString(11, e.getExercises());
      statement.bindLong(12, e.getGlassMl());
      // Nullable fields go through bindNullable, so a null becomes SQL NULL instead of reaching
      // bindString or bindLong.
      bindNullable(statement, 13, e.getReminderMinutes());
      statement.bindString(14, e.getReminderMinutesCsv());
      statement.bindString(15, e.getVisibility());
      bindNullable(statement, 16, e.getScheduledMinutes());
      bindNullable(statement, 17, e.getDurationMinutes());
      bindNullable(statement, 18, e.getPausedFrom());
      bindNullable(statement, 19, e.getPausedUntil());
      statement.bindLong(20, e.getCreatedAt());
      // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
      statement.bindLong(21, e.isArchived() ? 1 : 0);
      statement.bindLong(22, e.getSortOrder());
      statement.bindLong(23, e.getUpdatedAt());
      return 23;
    } else if (entity instanceof HabitCompletionEntity) {
      final HabitCompletionEntity e = (HabitCompletionEntity) entity;
      statement.bindString(1, e.getHabitId());
      statement.bindLong(2, e.getDate());
      statement.bindLong(3, e.getCount());
      statement.bindLong(4, e.getUpdatedAt());
      return 4;
    } else if (entity instanceof TaskCompletionEntity) {
      final TaskCompletionEntity e = (TaskCompletionEntity) entity;
      statement.bindString(1, e.getTaskId());
      statement.bindLong(2, e.getDate());
      statement.bindLong(3, e.getUpdatedAt());
      return 3;
    } else if (entity instanceof NoteEntity) {
      final NoteEntity e = (NoteEntity) entity;
      statement.bindString(1, e.getId());
      statement.bindString(2, e.getBody());
      bindNullable(statement, 3, e.getTitle());
      statement.bindLong(4, e.getPinned() ? 1 : 0);
      statement.bindString(5, e.getColor());
      statement.bindLong(6, e.getCreatedAt());
      statement.bindLong(7, e.getUpdatedAt());
      statement.bindString(8, e.getVisibility());
      return 8;
    } else if (entity instanceof NoteVersionEntity) {
      final NoteVersionEntity e = (NoteVersionEntity) entity;
      // Bound unchanged for kinds 13 and 29 alike; a nonzero id is kept as the row's key.
      statement.bindLong(1, e.getVersionId());
      statement.bindString(2, e.getNoteId());
      statement.bindString(3, e.getBody());
      bindNullable(statement, 4, e.getTitle());
      statement.bindLong(5, e.getSavedAt());
      statement.bindLong(6, e.isCheckpoint() ? 1 : 0);
      return 6;
    } else if (entity instanceof FocusSessionEntity) {
      final FocusSessionEntity e = (FocusSessionEntity) entity;
      statement.bindString(1, e.getId());
      bindNullable(statement, 2, e.getHabitId());
      statement.bindString(3, e.getTreeType());
      statement.bindLong(4, e.getPlannedMinutes());
      statement.bindLong(5, e.getActualMinutes());
      statement.bindLong(6, e.isCompleted() ? 1 : 0);
      statement.bindLong(7, e.getRarity());
      bindNullable(statement, 8, e.getNote());
      statement.bindLong(9, e.getStartedAt());
      statement.bindLong(10, e.getUpdatedAt());
      bindNullable(statement, 11, e.getPlantSkin());
      return 11;
    } else if (entity instanceof ChallengeEntity) {
      final ChallengeEntity e = (ChallengeEntity) entity;
      statement.bindString(1, e.getId());
      statement.bindString(2, e.getTemplateId());
      statement.bindLong(3, e.getStartedAt());
      statement.bindLong(4, e.getUpdatedAt());
      return 4;
    } else if (entity instanceof TaskMoneyTransactionEntity) {
      final TaskMoneyTransactionEntity e = (TaskMoneyTransactionEntity) entity;
      statement.bindString(1, e.getId());
      statement.bindString(2, e.getTaskId());
      statement.bindLong(3, e.getDelta());
      statement.bindString(4, e.getSource());
      statement.bindLong(5, e.getCreatedAt());
      return 5;
    }
    // An entity that matched none of the branches above is treated as a task, so an object of any
    // other class fails this cast with ClassCastException.
    final TaskEntity e = (TaskEntity) entity;
    statement.bindString(1, e.getId());
    statement.bindString(2, e.getTitle());
    bindNullable(statement, 3, e.getNote());
    bindNullable(statement, 4, e.getDueDate());
    bindNullable(statement, 5, e.getDueMinute());
    bindNullable(statement, 6, e.getDurationMinutes());
    statement.bindLong(7, e.getPriority());
    statement.bindString(8, e.getRecurrenceKind());
    statement.bindLong(9, e.getRecurrenceArg());
    bindNullable(statement, 10, e.getRecurrenceCount());
    bindNullable(statement, 11, e.getManualOrder());
    statement.bindString(12, e.getTaskType());
    statement.bindString(13, e.getTaskScope());
    statement.bindLong(14, e.getTargetAmount());
    statement.bindLong(15, e.getSavedAmount());
    bindNullable(statement, 16, e.getUnit());
    // The rate is bound as a REAL through bindDouble, the only floating-point column among these
    // tables.
    statement.bindDouble(17, e.getAnnualRate());
    statement.bindString(18, e.getInterestPeriodUnit());
    statement.bindLong(19, e.getInterestPeriodCount());
    bindNullable(statement, 20, e.getLastInterestAt());
    bindNullable(statement, 21, e.getInterestAnchorDate());
    bindNullable(statement, 22, e.getPeriodStart());
    statement.bindLong(23, e.getPeriodSaved());
    statement.bindLong(24, e.getCarryShortfall() ? 1 : 0);
    statement.bindLong(25, e.getCarriedShortfall());
    bindNullable(statement, 26, e.getParentId());
    statement.bindString(27, e.getReminderOffsets());
    statement.bindString(28, e.getReminderTimesCsv());
    statement.bindLong(29, e.getSpanDays());
    statement.bindString(30, e.getVisibility());
    statement.bindString(31, e.getSkipDates());
    statement.bindString(32, e.getExtraDates());
    statement.bindLong(33, e.isCompleted() ? 1 : 0);
    bindNullable(statement, 34, e.getCompletedAt());
    statement.bindLong(35, e.getCreatedAt());
    statement.bindLong(36, e.getUpdatedAt());
    // 36 equals the number of task placeholders, so UpdateAdapter binds the task id at placeholder
    // 37.
    return 36;
  }

  // Binds a value whose column allows NULL. A null becomes bindNull and a String goes to
  // bindString. Anything else must be a Number and is stored through longValue, so Integer and
  // Long fields both become SQLite integers. A value of another type throws ClassCastException.
  static void bindNullable(final SupportSQLiteStatement statement, final int index, final Object value) {
    if (value == null) {
      statement.bindNull(index);
    } else if (value instanceof String) {
      statement.bindString(index, (String) value);
    } else {
      // For example, an Integer reminder of 30 is bound as the long 30.
      statement.bindLong(index, ((Number) value).longValue());
    }
  }
}
