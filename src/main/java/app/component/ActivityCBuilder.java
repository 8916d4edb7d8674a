/*
 * Builds the Hilt activity component. The activity must be given through activity() before build()
 * is called, and build() then creates ActivityComponentImpl from the two parent components stored
 * here.
 */
package app.component;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component; kind is the selector its caller passes, the two parents come from
 * the retained component.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  public final int kind;

  public final SingletonComponent2 singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Null until activity() is called.
   */
  public Activity activity;

  public ActivityCBuilder(int kind, SingletonComponent2 singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    this.kind = kind;
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // A null activity fails here, right away, instead of later in build().
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException when activity() was never called.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    // The new component shares the singleton and retained components this builder holds.
    return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl);
  }
}
