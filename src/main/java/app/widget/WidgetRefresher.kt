package app.widget

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WidgetRefresher(val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Updates the placed widgets in the background; failures are ignored.
    fun refresh() {
        // SupervisorJob keeps the scope usable after one refresh fails.
        scope.launch {
            runCatching { WidgetUpdater.refreshAll(context) }
        }
    }

    companion object {
        // Redraws the placed widgets now, for callers that already run in a coroutine.
        suspend fun refresh(context: Context) = WidgetUpdater.refreshAll(context)
    }
}
