/*
 * Supplies the SQL text for Room's reusable shared statements, one per kind; SharedSQLiteStatement
 * calls createQuery when it compiles the statement, and callers bind the placeholders in order.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SqlStatement extends SharedSQLiteStatement {
  // Selects which SQL statement this instance provides.
  public final int kind;

  public SqlStatement(final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0:
        // noteId is bound twice and the keep-count last: keeping 2, with non-checkpoint versions
        // saved at 10, 20 and 30, deletes only the one at 10.
        return "DELETE FROM note_versions WHERE noteId = ? AND isCheckpoint = 0 AND versionId NOT IN (SELECT versionId FROM note_versions WHERE noteId = ? AND isCheckpoint = 0 ORDER BY savedAt DESC LIMIT ?)";
      case 1:
        return "DELETE FROM note_versions WHERE noteId = ?";
      case 2:
        return "DELETE FROM focus_sessions WHERE id = ?";
      case 3:
        return "DELETE FROM tasks WHERE id = ?";
      case 4:
        // MAX(updatedAt + 1, ?) keeps updatedAt rising, as in kinds 5 and 11: stored 100 with 90
        // passed gives 101, and with 150 passed gives 150.
        return "UPDATE tasks SET isCompleted = ?, completedAt = ?, updatedAt = MAX(updatedAt + 1, ?) WHERE id = ?";
      case 5:
        return "UPDATE tasks SET manualOrder = ?, updatedAt = MAX(updatedAt + 1, ?) WHERE id = ?";
      case 6:
        // MAX(0, …) clamps at zero: savedAmount 5 plus -8 stores 0.
        return "UPDATE tasks SET savedAmount = MAX(0, savedAmount + ?), periodSaved = MAX(0, periodSaved + ?), updatedAt = MAX(updatedAt + 1, ?) WHERE id = ?";
      case 7:
        return "INSERT OR IGNORE INTO task_completions(taskId, date) VALUES(?, ?)";
      case 8:
        return "DELETE FROM task_completions WHERE taskId = ? AND date = ?";
      case 10:
        return "DELETE FROM notes WHERE id = ?";
      case 11:
        return "UPDATE habits SET sortOrder = ?, updatedAt = MAX(updatedAt + 1, ?) WHERE id = ?";
      // Kind 9 and any other unlisted kind delete every completion of the task.
      default:
        return "DELETE FROM task_completions WHERE taskId = ?";
    }
  }
}
