/*
 * Holds the prefixed WorkManager logging tag for foreground-runnable messages.
 */
package app.worker

import androidx.work.Logger

object WorkForegroundTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
