/*
 * Builds composable content lambdas for two achievement headers: one for the in-app achievements
 * list and one for the home-screen widget row. Each function captures its arguments and returns a
 * lambda with a receiver scope, LazyItemScope or Glance RowScope, that the caller runs inside its
 * own layout. The list header reads achievements.value each time it composes, so the total follows
 * the State. The widget header starts MainActivity with "today" or "forest" passed under
 * WidgetSupport.tabKey.
 */
package app.dashboard

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.calrotix.app.R
import ui.ScreenHeader
import app.widget.WidgetSupport
import com.calrotix.app.MainActivity

/**
 * Header item of the achievements list: title, back action and the
 * unlocked / total count.
 */
fun achievementsHeaderItem(
    unlockedCount: Int,
    onBack: () -> Unit,
    achievements: State<List<*>>,
): @Composable LazyItemScope.() -> Unit = {
    ScreenHeader(
        title = stringResource(R.string.ach_title),
        onBack = onBack,
        subtitle = stringResource(R.string.ach_unlocked, unlockedCount, achievements.value.size),
    )
}

/**
 * Header row of the today widget. The title opens the "today" screen; when there
 * are achievements, a counter that opens the "forest" screen follows after a spacer.
 */
fun todayWidgetHeader(
    context: Context,
    achievements: List<*>,
    earnedCount: Int,
): @Composable RowScope.() -> Unit = {
    Text(
        text = "🌿 " + context.getString(R.string.widget_title_today),
        style = TextStyle(
            color = GlanceTheme.colors.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        ),
        modifier = GlanceModifier
            .cornerRadius(12.dp)
            .padding(horizontal = 6.dp, vertical = 4.dp)
            .clickable(actionStartActivity<MainActivity>(actionParametersOf(WidgetSupport.tabKey to "today"))),
    )
    Spacer(GlanceModifier.defaultWeight())
    if (achievements.isNotEmpty()) {
        // Shown only for a non-empty list, so the row never reads "0 / 0"; with 3 earned out of 12
        // it shows "🌳 3 / 12". The weighted Spacer before it takes the free width and pushes this
        // counter to the row's end.
        Text(
            text = "🌳 $earnedCount / ${achievements.size}",
            style = TextStyle(
                color = GlanceTheme.colors.onSurfaceVariant,
                fontSize = 13.sp,
            ),
            modifier = GlanceModifier
                .cornerRadius(12.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .clickable(actionStartActivity<MainActivity>(actionParametersOf(WidgetSupport.tabKey to "forest"))),
        )
    }
}
