package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.calrotix.app.R

/**
 * The widget's body: the title with how many of the rows are done, the habits' [summary], and the
 * rows themselves (or the empty text).
 */
internal class WidgetContent(
    private val summary: String,
    private val context: Context,
    private val rows: List<Folds>,
    private val completedCount: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
            Column(GlanceModifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.White).padding(8.dp)) {
                Text(
                    context.getString(R.string.widget_title_today) + " · $completedCount/${rows.size}",
                    style = TextStyle(fontWeight = FontWeight.Bold),
                )
                Text(summary)
                if (rows.isEmpty()) {
                    Text(context.getString(R.string.widget_empty))
                } else {
                    LazyColumn {
                        items(rows, itemId = { it.id.hashCode().toLong() }) { row -> WidgetSupport.WidgetContent(row) }
                    }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
