/*
 * Gathers a SavedStateHandle and a ViewModelLifecycle for the view model component, under a
 * singleton parent and a retained parent fixed at creation. Both setters reject null and return
 * this for chaining. build checks that both were set, then makes an AppComponentImpl from the two
 * parents and the handle.
 */
package app.component;

import dagger.internal.Preconditions;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelBuilder implements ViewModelComponentBuilder {
    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponentImpl parentComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelBuilder(SingletonComponent2 singletonComponent,
            ActivityRetainedComponentImpl parentComponent) {
        this.singletonComponent = singletonComponent;
        this.parentComponent = parentComponent;

    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        Objects.requireNonNull(savedStateHandle);
        this.savedStateHandle = savedStateHandle;

        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        Objects.requireNonNull(viewModelLifecycle);
        this.viewModelLifecycle = viewModelLifecycle;

        return this;
    }

    @Override
    public final ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);

        return new AppComponentImpl(singletonComponent, parentComponent, savedStateHandle);
    }
}
