package app.habit.ui;

import app.onboarding.ColorPickerSection;

import java.util.List;
import java.util.Map;

public final class RenderHeaderAction implements L5.e_2 {
    public final C.F_2 palette;
    public final Map counts;
    public final List entries;
    public final float progress;
    public final String title;
    public final L5.c_2 onClick;
    public final L5.c_2 onLongClick;
    public final L5.c_2 onEdit;
    public final int changed;

    public RenderHeaderAction(C.F_2 palette, Map counts, List entries, float progress, String title, L5.c_2 onClick, L5.c_2 onLongClick, L5.c_2 onEdit, int changed) {
        this.palette = palette;
        this.counts = counts;
        this.entries = entries;
        this.progress = progress;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        W.m_2 composer1 = (W.m_2) composer;
        ((Integer) changedFlags).intValue();
        // The incoming flags are ignored. The stored changed value, with its lowest bit set, is
        // passed on instead.
        int changedFlags1 = W.d_2.h0(this.changed | 1);
        ColorPickerSection.HabitHeader(palette, counts, entries, progress, title, onClick, onLongClick, onEdit, composer1, changedFlags1);
        return y5.z_2.a;
    }
}
