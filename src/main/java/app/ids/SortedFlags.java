/*
 * Collector that only passes its scope to the base class; loading the class also sorts a constant
 * int array.
 */
package app.ids;

import base.Collector;

import java.util.Arrays;

public final class SortedFlags extends Collector {

    static {
        Arrays.sort(new int[]{260, 272, 268, 276, 516, 520, 532, 528, 524, 512, 264, 256, 280});
    }

    public SortedFlags(final int scope) {
        super(scope);
    }

}
