package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import com.calrotix.app.MainActivity

// A header shows its title in bold. An item shows a check mark that toggles it and a title that
// opens the app on the given tab.
@Composable
internal fun RowScope.WidgetListContent(row: Folds, onClickTab: String, toggleModifier: GlanceModifier) {
    if (row.isHeader) {
        Text(row.title, style = TextStyle(fontWeight = FontWeight.Bold))
        return
    }
    Text(if (row.done) "☑" else "☐", modifier = toggleModifier.padding(end = 6.dp))
    Text(
        row.title,
        modifier = GlanceModifier.defaultWeight().clickable(
            actionStartActivity<MainActivity>(actionParametersOf(WidgetSupport.tabKey to onClickTab))
        ),
        style = TextStyle(textDecoration = if (row.done) TextDecoration.LineThrough else TextDecoration.None),
    )
}
