/*
 * Function2 taking a Composer and an int that calls TimerScreenKt.DurationPicker again with the
 * title, options list, selected value, selection callback, enabled flag and IntRange captured at
 * construction. The stored changed bits get bit 0 set and pass through updateChangedFlags. $unit
 * goes last, after the composer and the flags.
 */
package app.timer;

import kotlin.ranges.IntRange;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimerSettingsComposable implements Function2 {
    public final String $title;
    public final List $options;
    public final int $selected;
    public final Function1 $onSelect;
    public final boolean $enabled;
    public final IntRange $shape;
    public final int $$changed;
    public final int $unit;

    /**
     * changedBits is the second-to-last parameter and unit the last, matching where invoke places
     * them after the composer.
     */
    public TimerSettingsComposable(final String s, final List list, final int selected, final Function1 onSelect, final boolean enabled, final IntRange shape, final int changedBits, final int unit) {
        this.$title = s;
        this.$options = list;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$enabled = enabled;
        this.$shape = shape;
        this.$$changed = changedBits;
        this.$unit = unit;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        TimerScreenKt.DurationPicker(this.$title, this.$options, this.$selected, this.$onSelect, this.$enabled, this.$shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$unit);
        return Unit.INSTANCE;
    }
}
