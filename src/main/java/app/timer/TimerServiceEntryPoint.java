/*
 * An empty Hilt entry-point marker, installed in the service component and tied to TimerService as
 * its originating class.
 */
package app.timer;

import com.calrotix.app.presentation.timer.TimerService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TimerService.class)
public interface TimerServiceEntryPoint {
}
