package app.habit.ui;

import app.onboarding.ColorPickerSection;

public final class RenderSectionAction implements L5.e_2 {
    public final int switchingField;
    public final boolean flag;
    public final Object target;
    public final int changed;

    /**
     * The constructor fixes the variant. target holds a SessionSnapshot for variant 0 and an
     * L5.a_2 for variant 1.
     */
    public RenderSectionAction(SessionSnapshot snapshot, boolean flag, int changed) {
        this.switchingField = 0;
        this.target = snapshot;
        this.flag = flag;
        this.changed = changed;
    }

    public RenderSectionAction(boolean preview, L5.a_2 listItems, int changed) {
        this.switchingField = 1;
        this.flag = preview;
        this.target = listItems;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int switchingField = this.switchingField;
        W.m_2 composer1 = (W.m_2) composer;
        Integer flags = (Integer) changedFlags;
        // The casts below depend on the target type set by the matching constructor.
        switch (switchingField) {
            case 0:
                {
                    flags.getClass();
                    // The stored changed value, with its lowest bit set, replaces the incoming
                    // flags.
                    int changedFlags1 = W.d_2.h0(this.changed | 1);
                    ColorPickerSection.SessionCard((SessionSnapshot) target, flag, composer1, changedFlags1);
                    return y5.z_2.a;
                }
            default:
                {
                    flags.intValue();
                    int changedFlags1 = W.d_2.h0(this.changed | 1);
                    ColorPickerSection.ExpandToggle(flag, (L5.a_2) target, composer1, changedFlags1);
                    return y5.z_2.a;
                }
        }
    }
}
