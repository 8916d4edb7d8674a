package app.component;

import app.database.DeletionDaoImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

  public final SingletonComponentImpl singletonCImpl;

  public final x5.e_2 activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // Each retained component creates its own provider for the lifecycle.
    this.activityRetainedLifecycleProvider = x5.b_2.a(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // DeletionDaoImpl with selector 10 acts as the activity component builder, receiving the
    // singleton and retained components.
    return new DeletionDaoImpl(10, singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
