/*
 * An empty Hilt entry-point marker, installed in the singleton component and tied to
 * TimerActionReceiver as its originating class.
 */
package app.timer;

import com.calrotix.app.presentation.timer.TimerActionReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TimerActionReceiver.class)
public interface TimerActionReceiverEntryPoint {
}
