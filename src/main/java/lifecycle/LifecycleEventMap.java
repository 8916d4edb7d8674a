/*
 * Maps Lifecycle.Event ordinals to small case numbers for a switch: ON_RESUME gives 1, ON_PAUSE
 * gives 2 and every other event gives 0.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table for switching over lifecycle events.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    
    static {
        // The array is sized from values() at run time, so every ordinal of the loaded enum has a
        // slot.
        int[] map = new int[Lifecycle.Event.values().length];
        // Each write is guarded separately, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
