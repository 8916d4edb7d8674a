package com.calrotix.app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.provideContent
import app.account.ScreenContent
import app.widget.WidgetEntryPoint
import app.widget.WidgetSupport
import dagger.hilt.android.EntryPointAccessors

/**
 * The home-screen widget: today's habits, shared habits and tasks, each toggled from its row. Its
 * content is the app's widget content ([ScreenContent]'s widget kind), which reloads the data and
 * draws it under a head with the trees earned today.
 */
class GroveWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val component = EntryPointAccessors.fromApplication(context.applicationContext, WidgetEntryPoint::class.java)
        val data = WidgetSupport.loadWidgetData(context, component)
        provideContent { (ScreenContent(data, context, component, 24) as @Composable () -> Unit)() }
    }
}

/** Registered in the manifest; the system sends widget updates here. */
class GroveWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = GroveWidget()
}
