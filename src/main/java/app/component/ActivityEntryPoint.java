/*
 * Declares the single injection method the activity component must provide for MainActivity,
 * installed in Hilt's ActivityComponent; ActivityComponentImpl.injectMainActivity fills the
 * activity's fields.
 */
package app.component;

import com.calrotix.app.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface ActivityEntryPoint {
  void injectMainActivity(MainActivity mainActivity);
}
