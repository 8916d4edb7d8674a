/*
 * Captures the fourteen arguments of ColorPickerSection.HourTimeline, plus two flag words, and
 * replays the call whenever it is invoked with a composer. That lets the hour timeline be composed
 * again later with the same items, time range, selection and callbacks.
 */
package app.habit.ui;

import app.onboarding.ColorPickerSection;

import java.util.ArrayList;

public final class RenderTimelineAction implements kotlin.jvm.functions.Function2 {
  public final int count;
  public final ArrayList items;
  public final boolean expanded;
  public final int density;
  public final long startMillis;
  public final long endMillis;
  public final Integer selected;
  public final kotlin.jvm.functions.Function1 onSelect;
  public final kotlin.jvm.functions.Function0 onLongPress;
  public final kotlin.jvm.functions.Function2 content;
  public final kotlin.jvm.functions.Function1 onTap;
  public final kotlin.jvm.functions.Function1 onDrag;
  public final kotlin.jvm.functions.Function1 header;
  public final String title;
  /**
   * The first flag word; it gets its low bit set before being passed on.
   */
  public final int changed;
  /**
   * The second flag word; it goes through updateChangedFlags without any added bit and becomes the
   * last argument.
   */
  public final int flags;

  public RenderTimelineAction(int count, ArrayList items, boolean expanded, int density, long startMillis, long endMillis, Integer selected, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onLongPress, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onTap, kotlin.jvm.functions.Function1 onDrag, kotlin.jvm.functions.Function1 header, String title, int changed, int flags) {
    this.count = count;
    this.items = items;
    this.expanded = expanded;
    this.density = density;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.selected = selected;
    this.onSelect = onSelect;
    this.onLongPress = onLongPress;
    this.content = content;
    this.onTap = onTap;
    this.onDrag = onDrag;
    this.header = header;
    this.title = title;
    this.changed = changed;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object changedFlags) {
    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
    ((Integer) changedFlags).getClass();
    // Only changed gets the extra low bit; flags is passed through updateChangedFlags unchanged,
    // and the incoming flag argument is only null-checked.
    int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags);
    ArrayList items = this.items;
    kotlin.jvm.functions.Function1 header = this.header;
    String title = this.title;
    // The arguments follow the constructor order, which must match HourTimeline's parameter order;
    // several neighbours share a function type, so swapping two would still compile.
    ColorPickerSection.HourTimeline(count, items, expanded, density, startMillis, endMillis, selected, onSelect, onLongPress, content, onTap, onDrag, header, title, composer1, changedFlags1, changedFlags2);
    return kotlin.Unit.INSTANCE;
  }
}
