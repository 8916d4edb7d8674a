/*
 * Component for views hosted inside a fragment. It keeps only the activity component and forwards
 * view-model factory requests to it, so these views use the activity's view-model key map.
 */
package app.component;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
  public final ActivityComponentImpl activityCImpl;

  public ViewWithFragmentComponentImpl(SingletonComponent2 singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // Returns a new ViewBuilder with no parent components attached, just as
    // ActivityComponentImpl.viewComponentBuilder does.
    return new ViewBuilder();
  }
}
