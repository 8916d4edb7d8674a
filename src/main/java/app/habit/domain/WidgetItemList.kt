package app.habit.domain

import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.items
import app.widget.Folds
import app.widget.WidgetSupport

/**
 * The rows of the home-screen widget's list: one row for each of [items] (widget rows), keyed by
 * the row's id. Every kind does the same.
 */
class WidgetItemList(private val items: List<*>, private val kind: Int) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.items(items as List<Folds>, itemId = { it.id.hashCode().toLong() }) { row -> WidgetSupport.WidgetContent(row) }
    }
}
