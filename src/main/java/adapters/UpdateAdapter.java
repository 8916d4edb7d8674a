/*
 * Runs Room delete and update statements for focus sessions, habits, notes and tasks, choosing the
 * SQL by kind and reusing InsertAdapter.bindEntity for the column values. bind first reads the
 * entity's id by its runtime class. It then binds either that id alone for the delete, or every
 * column followed by the id for the WHERE clause.
 */
package adapters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrotix.app.data.local.entity.FocusSessionEntity;
import com.calrotix.app.data.local.entity.HabitEntity;
import com.calrotix.app.data.local.entity.NoteEntity;
import com.calrotix.app.data.local.entity.TaskEntity;

/**
 * The delete and update adapters, chosen by kind: 0 deletes a focus session, 1 updates a focus
 * session, 2 a habit, 3 a note, 4 a task. Updates bind every column, then the key.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public final int kind;

  public UpdateAdapter(final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    // Kind 4 and any other value fall through to the tasks update.
    switch (kind) {
      case 0:
        return "DELETE FROM `focus_sessions` WHERE `id` = ?";
      case 1:
        // OR ABORT makes a constraint violation fail the statement. An id with no matching row
        // updates nothing and does not raise an error.
        return "UPDATE OR ABORT `focus_sessions` SET `id` = ?,`habitId` = ?,`treeType` = ?,`plannedMinutes` = ?,`actualMinutes` = ?,`isCompleted` = ?,`rarity` = ?,`note` = ?,`startedAt` = ?,`updatedAt` = ?,`plantSkin` = ? WHERE `id` = ?";
      case 2:
        return "UPDATE OR ABORT `habits` SET `id` = ?,`title` = ?,`emoji` = ?,`color` = ?,`treeType` = ?,`daysMask` = ?,`progressKind` = ?,`progressTarget` = ?,`kind` = ?,`note` = ?,`exercises` = ?,`glassMl` = ?,`reminderMinutes` = ?,`reminderMinutesCsv` = ?,`visibility` = ?,`scheduledMinutes` = ?,`durationMinutes` = ?,`pausedFrom` = ?,`pausedUntil` = ?,`createdAt` = ?,`isArchived` = ?,`sortOrder` = ?,`updatedAt` = ? WHERE `id` = ?";
      case 3:
        return "UPDATE OR ABORT `notes` SET `id` = ?,`body` = ?,`title` = ?,`pinned` = ?,`color` = ?,`createdAt` = ?,`updatedAt` = ?,`visibility` = ? WHERE `id` = ?";
      default:
        return "UPDATE OR ABORT `tasks` SET `id` = ?,`title` = ?,`note` = ?,`dueDate` = ?,`dueMinute` = ?,`durationMinutes` = ?,`priority` = ?,`recurrenceKind` = ?,`recurrenceArg` = ?,`recurrenceCount` = ?,`manualOrder` = ?,`taskType` = ?,`taskScope` = ?,`targetAmount` = ?,`savedAmount` = ?,`unit` = ?,`annualRate` = ?,`interestPeriodUnit` = ?,`interestPeriodCount` = ?,`lastInterestAt` = ?,`interestAnchorDate` = ?,`periodStart` = ?,`periodSaved` = ?,`carryShortfall` = ?,`carriedShortfall` = ?,`parentId` = ?,`reminderOffsets` = ?,`reminderTimesCsv` = ?,`spanDays` = ?,`visibility` = ?,`skipDates` = ?,`extraDates` = ?,`isCompleted` = ?,`completedAt` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
    }
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object entity) {
    // Entities other than focus sessions, habits and notes are cast to TaskEntity, so an object of
    // another type throws ClassCastException.
    final String _id;
    if (entity instanceof FocusSessionEntity) {
      _id = ((FocusSessionEntity) entity).getId();
    } else if (entity instanceof HabitEntity) {
      _id = ((HabitEntity) entity).getId();
    } else if (entity instanceof NoteEntity) {
      _id = ((NoteEntity) entity).getId();
    } else {
      _id = ((TaskEntity) entity).getId();
    }
    // The delete has a single placeholder, so only the key is bound.
    if (kind == 0) {
      statement.bindString(1, _id);
      return;
    }
    final int _count = InsertAdapter.bindEntity(statement, entity);
    // The key follows the SET values. A note binds 8 columns, so its id goes to placeholder 9; a
    // task binds 36, so its id goes to 37.
    statement.bindString(_count + 1, _id);
  }
}
