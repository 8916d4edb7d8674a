/*
 * Writes a JSON snapshot atomically to a no-backup file, then reads it back to confirm the commit.
 */
package app.timer

import android.content.Context
import android.util.AtomicFile
import java.io.File
import org.json.JSONObject

class TimerSnapshotStore(val context: Context) {
    val file = AtomicFile(File(context.noBackupFilesDir, "active_pomodoro.json"))

    fun save(payload: JSONObject) {
        val bytes = payload.toString().toByteArray(Charsets.UTF_8)
        val stream = file.startWrite()
        try {
            stream.write(bytes)
            // Flushes the bytes to disk before the write is committed.
            stream.fd.sync()
            file.finishWrite(stream)
            // A readback that differs from the written bytes throws IllegalStateException.
            check(file.readFully().contentEquals(bytes)) { "Timer snapshot commit failed" }
        } catch (error: Exception) {
            file.failWrite(stream)
            // Rethrown so the caller sees the failure.
            throw error
        }
    }
}
