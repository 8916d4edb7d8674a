/*
 * Gathers what a fragment component needs and creates it in build(). The three parent components
 * are public fields that this class never assigns; only the fragment has a setter, and build()
 * requires it.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.component.ActivityComponentImpl;
import app.component.ActivityRetainedComponentImpl;
import app.component.SingletonComponent2;
import app.component.ViewWithFragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one fragment; its three parent components are set as fields. */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public SingletonComponent2 singletonCImpl;

  public ActivityRetainedComponentImpl activityRetainedCImpl;

  public ActivityComponentImpl activityCImpl;

  public Fragment fragment;

  /**
   * Rejects a null fragment through checkNotNull and returns this builder, so calls can chain.
   */
  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  /**
   * Throws IllegalStateException if fragment() was never called; the three parent fields are
   * passed on unchanged.
   */
  @Override
  public FragmentComponent build() {
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }
}
