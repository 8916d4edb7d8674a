/*
 * Collects the View for Hilt's view component builders and also offers soft keyboard helpers on
 * that View. build rejects a missing view, then returns an empty ViewComponentImpl that keeps
 * nothing from the builder. Both keyboard methods return early when no view is set.
 */
package app.component;

import dagger.internal.Preconditions;
import app.tasks.TaskRunnable;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

public class ViewBuilder implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    @Override
    public ViewComponentImpl build() {
        // Throws IllegalStateException when view was never set, for example after the no-argument
        // constructor with no call to view.
        Preconditions.checkBuilderRequirement(this.view, View.class);

        return new ViewComponentImpl();
    }

    @Override
    public ViewBuilder view(View view) {
        Objects.requireNonNull(view);
        this.view = view;
        return this;
    }

    /**
     * Unlike view(View), this constructor accepts null.
     */
    public ViewBuilder(View view) {
        this.view = view;
    }

    public void hideSoftInput() {
        View view = this.view;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        View view = this.view;
        if (view == null) {
            return;
        }
        View target;
        // views that cannot take text input hand over to the focused view of the window
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            target = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            target = view;
        }
        // Fallback when nothing in the window has focus: the window's android.R.id.content view.
        if (target == null) {
            target = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted unless the chosen target has window focus; otherwise the work runs
        // later on the target's message queue.
        if (target != null && target.hasWindowFocus()) {
            target.post(new TaskRunnable(target, 21));
        }
    }

    public ViewBuilder() {}
}
