package app.schedule;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Disposable effect cleanup. Variant 0 hides the soft keyboard of the view, and every other
 * variant turns keep-screen-on off.
 */
public final class ViewCleanupTask implements DisposableEffectResult {
    public final int variant;
    public final View view;

    public ViewCleanupTask(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                new SoftwareKeyboardControllerCompat(this.view).hide();
                return;
            default:
                this.view.setKeepScreenOn(false);
                return;
        }
    }
}
