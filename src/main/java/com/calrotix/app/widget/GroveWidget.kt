package com.calrotix.app.widget

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.widget.WidgetEntryPoint
import app.widget.WidgetSupport
import com.calrotix.app.R
import dagger.hilt.android.EntryPointAccessors

/** The home-screen widget: today's habits, shared habits and tasks, each toggled from its row. */
class GroveWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val component = EntryPointAccessors.fromApplication(context.applicationContext, WidgetEntryPoint::class.java)
        val data = WidgetSupport.loadWidgetData(context, component)
        provideContent {
            Column(GlanceModifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.White).padding(8.dp)) {
                Text(context.getString(R.string.widget_title_today), style = TextStyle(fontWeight = FontWeight.Bold))
                if (data.rows.isEmpty()) {
                    Text(context.getString(R.string.widget_empty))
                } else {
                    LazyColumn {
                        items(data.rows, itemId = { it.id.hashCode().toLong() }) { row -> WidgetSupport.WidgetContent(row) }
                    }
                }
            }
        }
    }
}

/** Registered in the manifest; the system sends widget updates here. */
class GroveWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = GroveWidget()
}
