package app.export2;

import T.F5_2;
import T.J2_2;

import app.notes.editor.NoteEditorKt;
import app.ui.list.ListScreenKt;

import com.calrotix.app.R;

import app.util.K_2;

import y5.z_2;

/**
 * Four shared instances, one per variant, each drawing a fixed label; any variant above 2 behaves
 * like variant 3.
 */
public final class ForestDialogActions implements L5.e_2 {
    public static final ForestDialogActions meadowAction = new ForestDialogActions(0);
    public static final ForestDialogActions newSessionAction = new ForestDialogActions(1);
    public static final ForestDialogActions removeTitleAction = new ForestDialogActions(2);
    public static final ForestDialogActions removeConfirmAction = new ForestDialogActions(3);
    public final int variant;

    public ForestDialogActions(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                W.m_2 composer = (W.m_2) obj;
                int i = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 and C() is true, P() runs and nothing
                // is drawn. The same check opens every branch.
                if ((i & 3) == 2) {
                    W.q_2 composerImpl = (W.q_2) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return z_2.a;
                    }
                }
                // Pairs the meadow icon with its string; the trailing arguments are passed through
                // unchanged.
                J2_2.a(ListScreenKt.meadowIcon(), K_2.e0(composer, R.string.forest_meadow), null, 0L, composer, 0, 12);
                return z_2.a;
            case 1:
                W.m_2 composer2 = (W.m_2) obj;
                int i2 = ((Number) obj2).intValue();
                if ((i2 & 3) == 2) {
                    W.q_2 composerImpl2 = (W.q_2) composer2;
                    if (composerImpl2.C()) {
                        composerImpl2.P();
                        return z_2.a;
                    }
                }
                J2_2.a(NoteEditorKt.newSessionIcon(), K_2.e0(composer2, R.string.forest_new_session), null, 0L, composer2, 0, 12);
                return z_2.a;
            case 2:
                W.m_2 composer3 = (W.m_2) obj;
                int i3 = ((Number) obj2).intValue();
                if ((i3 & 3) == 2) {
                    W.q_2 composerImpl3 = (W.q_2) composer3;
                    if (composerImpl3.C()) {
                        composerImpl3.P();
                        return z_2.a;
                    }
                }
                // Variants 2 and 3 draw plain text only, with no icon.
                F5_2.b(K_2.e0(composer3, R.string.forest_remove_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return z_2.a;
            default:
                W.m_2 composer4 = (W.m_2) obj;
                int i4 = ((Number) obj2).intValue();
                if ((i4 & 3) == 2) {
                    W.q_2 composerImpl4 = (W.q_2) composer4;
                    if (composerImpl4.C()) {
                        composerImpl4.P();
                        return z_2.a;
                    }
                }
                F5_2.b(K_2.e0(composer4, R.string.forest_remove_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return z_2.a;
        }
    }
}
