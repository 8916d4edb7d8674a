/*
 * Provider that obtains the activity-retained lifecycle from Hilt's lifecycle module factory on
 * each get. ActivityRetainedComponentImpl wraps it in DoubleCheck so the retained component keeps
 * one result.
 */
package app.component;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements dagger.internal.Provider {
  @Override
  public final Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
