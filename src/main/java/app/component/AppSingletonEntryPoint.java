/*
 * Marker entry point installed in the singleton component for GroveApplication. It declares no
 * methods, and GroveApplicationBase casts through it to reach SingletonComponent2 fields directly.
 */
package app.component;

import com.calrotix.app.GroveApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = GroveApplication.class
)
@GeneratedEntryPoint
public interface AppSingletonEntryPoint {
}
