package app.habit.ui;

import app.onboarding.ColorPickerSection;

import java.util.ArrayList;

public final class RenderTimelineAction implements L5.e_2 {
  public final int count;
  public final ArrayList items;
  public final boolean expanded;
  public final int density;
  public final long startMillis;
  public final long endMillis;
  public final Integer selected;
  public final L5.c_2 onSelect;
  public final L5.a_2 onLongPress;
  public final L5.e_2 content;
  public final L5.c_2 onTap;
  public final L5.c_2 onDrag;
  public final L5.c_2 header;
  public final String title;
  public final int changed;
  public final int flags;

  /**
   * Arguments are stored and passed to HourTimeline in the same order. Reordering parameters here
   * must match that call.
   */
  public RenderTimelineAction(int count, ArrayList items, boolean expanded, int density, long startMillis, long endMillis, Integer selected, L5.c_2 onSelect, L5.a_2 onLongPress, L5.e_2 content, L5.c_2 onTap, L5.c_2 onDrag, L5.c_2 header, String title, int changed, int flags) {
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
    W.m_2 composer1 = (W.m_2) composer;
    ((Integer) changedFlags).getClass();
    // Only changed gets its lowest bit set. flags goes through h0 unchanged.
    int changedFlags1 = W.d_2.h0(this.changed | 1);
    int changedFlags2 = W.d_2.h0(this.flags);
    ArrayList items = this.items;
    L5.c_2 header = this.header;
    String title = this.title;
    ColorPickerSection.HourTimeline(count, items, expanded, density, startMillis, endMillis, selected, onSelect, onLongPress, content, onTap, onDrag, header, title, composer1, changedFlags1, changedFlags2);
    return y5.z_2.a;
  }
}
