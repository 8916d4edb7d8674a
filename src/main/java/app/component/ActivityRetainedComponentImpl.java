/*
 * Component for the activity-retained scope. It keeps the singleton component, creates activity
 * component builders that carry both parent components, and exposes one retained lifecycle object
 * for the scope.
 */
package app.component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

  public final SingletonComponent2 singletonCImpl;

  public final dagger.internal.Provider activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponent2 singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck memoizes the provider: the lifecycle is created on the first get, and that same
    // object is returned on every later call, including calls from other threads.
    this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // ActivityCBuilder with selector 10 acts as the activity component builder, receiving the
    // singleton and retained components.
    return new ActivityCBuilder(10, singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
