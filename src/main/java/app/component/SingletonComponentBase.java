/*
 * Abstract base collecting the application-wide entry points. They cover the GroveApplication
 * marker, receivers for timer actions and reminders, reminder workers, widgets, Hilt's fragment
 * context flag, and the builders for activity-retained and service components. A singleton
 * implementation extends it to answer all of these from one object.
 */
package app.component;

import app.reminder.ReminderReceiverEntryPoint;
import app.reminder.ReminderWorkerEntryPoint;
import app.widget.WidgetEntryPoint;

import app.timer.TimerActionReceiverEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements AppSingletonEntryPoint, TimerActionReceiverEntryPoint, ReminderReceiverEntryPoint, ReminderWorkerEntryPoint, WidgetEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
