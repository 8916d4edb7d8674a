/*
 * Nested-scroll connection that, unless disabled, takes up all leftover downward motion after the
 * child has scrolled or flung. Upward motion is left to pass on.
 */
package app.schedule;

import app.onboarding.Utils;

import geometry.VelocityMath;

import kotlin.coroutines.Continuation;

import motion.Velocity;

import screens.ListScreenKt;

import scrolling.ScrollConnection;

import vectors.VelocityPacker;

public final class NestedScrollOffsetSource implements ScrollConnection {
    public boolean disabled;

    @Override
    public final Object onPostFling(long consumed, long available, Continuation continuation) {
        // Only a positive leftover y is claimed: an available y of 300 gives (0, 300), and -300
        // gives zero.
        long result = (!this.disabled && Velocity.getY(available) > 0.0f) ? VelocityPacker.pack(0.0f, Velocity.getY(available)) : 0L;
        return new Velocity(result);
    }

    @Override
    public final long onPostScroll(long consumed, long available, int source) {
        // Scroll leftovers are claimed only for the source that isSource matches with 1.
        if (this.disabled || !ListScreenKt.isSource(source, 1) || !(VelocityMath.getY(available) > 0.0f)) {
            return 0L;
        }
        return Utils.packOffset(0.0f, VelocityMath.getY(available));
    }
}
