package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import app.habit.ui.WidgetContentLambda

/**
 * The widget's body: [WidgetContentLambda]'s head (the title, which opens today, and the trees
 * earned today, which opens the forest) over the [rows] or the empty text. The trees are the
 * day's own habits, each earned once done; [summary] and [completedCount] tell the same of the
 * habits and of all rows.
 */
internal class WidgetContent(
    private val summary: String,
    private val context: Context,
    private val rows: List<Folds>,
    private val completedCount: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val trees = rows.filter { it.id.startsWith("habit-") }
        val content = WidgetContentLambda(rows, context, trees, trees.count { it.done }) as @Composable ColumnScope.() -> Unit
        (@Composable {
            Column(GlanceModifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.White).padding(8.dp), content = content)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
