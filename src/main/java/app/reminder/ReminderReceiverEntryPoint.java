package app.reminder;

import com.calrotix.app.reminder.ReminderReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ReminderReceiver.class)
public interface ReminderReceiverEntryPoint {
}
