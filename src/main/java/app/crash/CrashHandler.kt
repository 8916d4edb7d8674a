package app.crash

import android.content.Context
import java.io.File

/**
 * The app's uncaught-exception handler: writes the crash (thread and stack trace) to
 * `crash.log` in the app's files directory, then hands it on to the handler it wraps, so the
 * platform still reports and ends the process.
 */
class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val context: Context,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        runCatching {
            File(context.filesDir, "crash.log")
                .writeText("${System.currentTimeMillis()} ${thread.name}\n${throwable.stackTraceToString()}")
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
