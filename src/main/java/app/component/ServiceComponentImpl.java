/*
 * Service-level component that keeps only a reference to the singleton component and declares no
 * methods beyond those of the interfaces it implements.
 */
package app.component;

import app.timer.TimerServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements TimerServiceEntryPoint, ServiceComponent, GeneratedComponent {
  public final SingletonComponent2 singletonCImpl;

  public ServiceComponentImpl(SingletonComponent2 singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
