/*
 * Checks which texts BackupFile.decode accepts. A JSON array, an unknown grove_backup value and a
 * snapshot with a wrongly typed field are refused. A bare snapshot is read as format 1, and an
 * encoded file decodes back to an equal value.
 */
package com.calrotix.app.data.remote

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the backup file: what is read as a backup and what is refused. */
class BackupFileTest {
    /**
     * Any exception thrown by decode counts as a refusal.
     */
    private fun refused(text: String) = runCatching { BackupFile.decode(text) }.isFailure

    @Test
    fun aFileThatIsNotABackupIsRefused() {
        assertTrue(refused("[1, 2, 3]"))
        assertTrue(refused("{\"grove_backup\": 4, \"data\": {}}"))
        assertTrue(refused("{\"tasks\": \"none\"}"))
    }

    @Test
    fun aBareSnapshotIsReadAsFormatOneAndAWrappedFileKeepsItsData() {
        assertEquals(1, BackupFile.decode("{\"tasks\": []}").format)
        val file = BackupFile(data = SyncPushRequest(tasks = listOf(taskTombstone("t1", 5))), visibility = mapOf("t1" to "SECRET"))
        assertEquals(file, BackupFile.decode(BackupFile.encode(file)))
    }
}
