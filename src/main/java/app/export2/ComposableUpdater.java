package app.export2;

import app.notes.ui.NoteEditorComposables;
import app.onboarding.ColorPickerSection;
import app.onboarding.OnboardingScreens;
import app.ui.tasks.TaskComposablesKt;

import y5.z_2;

/**
 * One class serves eleven parameterless screens, chosen by variant. Each call passes on the flags
 * it was built with.
 */
public final class ComposableUpdater implements L5.e_2 {
    public final int variant;
    public final int changedFlags;

    /**
     * The first argument is the flags and the second the variant, which is the reverse of the
     * field order.
     */
    public ComposableUpdater(int i, int i2) {
        this.variant = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        W.m_2 composer = (W.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is always set on the stored flags before they go through W.d_2.h0. Every
                // branch does the same.
                ForestScreenKt.EmptyForestState(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 1:
                // Variants 1 and 2 call the same function.
                NoteEditorComposables.ApplyStatusBarTheme(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 2:
                NoteEditorComposables.ApplyStatusBarTheme(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 3:
                OnboardingScreens.LanguageChooserScreen(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 4:
                ColorPickerSection.Header(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 5:
                ColorPickerSection.Sliders(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 6:
                ColorPickerSection.Swatches(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 7:
                ColorPickerSection.Preview(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 8:
                TaskComposablesKt.LanguageSelector(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            case 9:
                TaskComposablesKt.EmptyTasksState(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
            // Any variant from 10 up, and any negative one, lands here.
            default:
                TaskComposablesKt.RestStretchCard(composer, W.d_2.h0(this.changedFlags | 1));
                return z_2.a;
        }
    }
}
