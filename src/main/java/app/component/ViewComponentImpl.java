/*
 * An empty component type that satisfies the view component interfaces; ViewBuilder.build returns
 * it.
 */
package app.component;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent,
        GeneratedComponent,
        ViewWithFragmentComponent {
}
