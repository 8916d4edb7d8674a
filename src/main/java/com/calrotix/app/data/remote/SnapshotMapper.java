/*
 * A single Function1 class that stands in for sixteen one-argument functions, chosen by caseIndex.
 * Cases 0 to 9 turn a habit, task, visibility, note, note version, focus session or habit
 * completion into a snapshot value or key. Cases 10 and 11 configure JSON builders through
 * BackupFile and SettingsJson, and the remaining cases format integers, dates and times. invoke
 * casts its argument to the type its case expects, so a mismatched argument throws
 * ClassCastException.
 */
package com.calrotix.app.data.remote;

import com.calrotix.app.domain.model.FocusSession;
import com.calrotix.app.domain.model.Habit;
import com.calrotix.app.domain.model.HabitCompletion;
import com.calrotix.app.domain.model.Note;
import com.calrotix.app.domain.model.NoteVersion;
import com.calrotix.app.domain.model.Task;
import com.calrotix.app.domain.model.Visibility;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlinx.serialization.json.JsonBuilder;

import kotlin.jvm.functions.Function1;

public final class SnapshotMapper
   implements Function1 {
   /**
    * Set once at construction. Values 0 to 14 each have their own call, and any other value,
    * negatives included, uses formatMinutesOfDay.
    */
   public final int caseIndex;

   public SnapshotMapper(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   // One class serves several single-argument lambdas, picked by caseIndex
   @Override
   public final Object invoke(Object p1) {
         // Example: new SnapshotMapper(3).invoke(task) returns taskSnapshotKey(task), while new
         // SnapshotMapper(20).invoke(time) falls to the default and formats a LocalTime.
         switch (caseIndex) {
            case 0: return SyncManager$sync$2$1$snapshot$1.snapshotHabit((Habit) p1);
            case 1: return SyncManager$sync$2$1$snapshot$1.habitSnapshotKey((Habit) p1);
            case 2: return SyncManager$sync$2$1$snapshot$1.snapshotTask((Task) p1);
            case 3: return SyncManager$sync$2$1$snapshot$1.taskSnapshotKey((Task) p1);
            case 4: return SyncManager$sync$2$1$snapshot$1.snapshotVisibility((Visibility) p1);
            case 5: return SyncManager$sync$2$1$snapshot$1.snapshotNote((Note) p1);
            case 6: return SyncManager$sync$2$1$snapshot$1.noteSnapshotKey((Note) p1);
            case 7: return SyncManager$sync$2$1$snapshot$1.snapshotNoteVersion((NoteVersion) p1);
            case 8: return SyncManager$sync$2$1$snapshot$1.snapshotFocusSession((FocusSession) p1);
            case 9: return SyncManager$sync$2$1$snapshot$1.snapshotHabitCompletion((HabitCompletion) p1);
            case 10: return BackupFile.configureJson((JsonBuilder) p1);
            case 11: return SettingsJson.configureJson((JsonBuilder) p1);
            case 12: return SyncManagerKt.formatIntValue((Integer) p1);
            case 13: return SyncManagerKt.formatEpochDay((LocalDate) p1);
            case 14: return SyncManagerKt.formatEpochDayLabel((LocalDate) p1);
            default:
               return SyncManagerKt.formatMinutesOfDay((LocalTime) p1);
         }
      }
}
