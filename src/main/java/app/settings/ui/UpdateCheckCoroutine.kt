/*
 * Awaits an update check and reports its outcome in a short toast.
 */
package app.settings.ui

import android.content.Context
import android.widget.Toast
import app.update.UpdateViewModel
import app.update.CheckFailed
import app.update.UpToDate
import com.calrotix.app.R

/**
 * Runs the update check and shows the result as a toast.
 */
internal suspend fun UpdateCheckCoroutine(viewModel: UpdateViewModel, context: Context) {
    val result = viewModel.updateChecker.bumpSequence()
    // UpToDate and CheckFailed get their own messages; any other result maps to update_found_task.
    val message = when (result) {
        is UpToDate -> R.string.update_up_to_date
        is CheckFailed -> R.string.update_check_failed
        else -> R.string.update_found_task
    }
    Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
}
