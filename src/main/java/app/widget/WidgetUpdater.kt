package app.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import com.calrotix.app.widget.GroveWidget

// Redraws every placed home-screen widget from the current data.
object WidgetUpdater {
    suspend fun refreshAll(context: Context) {
        GroveWidget().updateAll(context)
    }

    suspend fun update(context: Context) = refreshAll(context)
}
