/*
 * Keeps one ProgressSource per back gesture. When a gesture starts and the callback is enabled,
 * any existing session is released and replaced by a new one flagged predictive, and progress
 * events are sent to it. A completed press closes whichever session is current, first creating a
 * non-predictive one when there is none or the current one is not predictive. A cancel releases
 * the session and clears its flag but keeps the reference, so the next press replaces it.
 */
package app.session;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;





public final class SessionBackPressedCallback extends OnBackPressedCallback {
    public CoroutineScope factory;
    public ProgressSource session;
    public Function2 block;
    /** Called after {@link app.session.ReadyStateUpdaterKt} changes the enabled state; may be null. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onStateChanged;

    @Override
    public final void handleOnBackCancelled() {
        ProgressSource session = this.session;
        if (session != null) {
            session.release();
        }

        ProgressSource session2 = this.session;
        if (session2 != null) {
            session2.isPredictiveBack = false;
        }
    }

    @Override
    public final void handleOnBackPressed() {
        ProgressSource session = this.session;
        // Sessions whose flag is false, from an earlier press or a cancel, are released and
        // replaced; only one opened by handleOnBackStarted is kept and closed.
        if (session != null && !session.isPredictiveBack) {
            session.release();
            this.session = null;
        }

        if (this.session == null) {
            this.session = new ProgressSource(this.factory, false, this.block, this);
        }

        ProgressSource session2 = this.session;
        if (session2 != null) {
            session2.close();
        }

        ProgressSource session3 = this.session;
        if (session3 != null) {
            session3.isPredictiveBack = false;
        }
    }

    @Override
    public final void handleOnBackProgressed(BackEventCompat backEvent) {
        super.handleOnBackProgressed(backEvent);
        ProgressSource session = this.session;
        if (session != null) {
            session.send(backEvent);
        }
    }

    @Override
    public final void handleOnBackStarted(BackEventCompat backEvent) {
        super.handleOnBackStarted(backEvent);
        ProgressSource session = this.session;
        if (session != null) {
            session.release();
        }

        if (isEnabled()) {
            this.session = new ProgressSource(this.factory, true, this.block, this);
        }
    }

    public SessionBackPressedCallback(boolean isEnabled) {
        super(isEnabled);
    }
}
