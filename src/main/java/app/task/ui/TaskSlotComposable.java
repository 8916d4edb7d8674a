package app.task.ui;

import T.F5_2;
import T.J2_2;
import T.k6_2;
import T.l6_2;

import com.calrotix.app.R;

import java.util.ArrayList;

/**
 * One class serves many slot contents. The constant's index picks what invoke draws. Each constant
 * is a single shared instance reused wherever that slot is needed.
 */
public final class TaskSlotComposable implements L5.e_2 {
    public static final TaskSlotComposable TYPE_CHECK_LABEL = new TaskSlotComposable(0);
    public static final TaskSlotComposable REMINDER_ADD_LABEL = new TaskSlotComposable(1);
    public static final TaskSlotComposable NEW_TASK_ICON_SMALL = new TaskSlotComposable(2);
    public static final TaskSlotComposable TYPE_ACCUMULATE_LABEL = new TaskSlotComposable(3);
    public static final TaskSlotComposable DUE_RANGE_HINT_LABEL = new TaskSlotComposable(4);
    public static final TaskSlotComposable REMINDER_CUSTOM_TITLE_LABEL = new TaskSlotComposable(5);
    public static final TaskSlotComposable REMINDER_CUSTOM_VALUE_LABEL = new TaskSlotComposable(6);
    public static final TaskSlotComposable TYPE_DEBT_LABEL = new TaskSlotComposable(7);
    public static final TaskSlotComposable TYPE_GOAL_LABEL = new TaskSlotComposable(8);
    public static final TaskSlotComposable UNIT_LABEL = new TaskSlotComposable(9);
    public static final TaskSlotComposable UNIT_HINT_LABEL = new TaskSlotComposable(10);
    public static final TaskSlotComposable SCHEDULE_IMPORT_ICON = new TaskSlotComposable(11);
    public static final TaskSlotComposable PREV_DAY_ICON = new TaskSlotComposable(12);
    public static final TaskSlotComposable PICK_DAY_ICON = new TaskSlotComposable(13);
    public static final TaskSlotComposable NEXT_DAY_ICON = new TaskSlotComposable(14);
    public static final TaskSlotComposable TRANSFER_HEADER_ICON = new TaskSlotComposable(15);
    public static final TaskSlotComposable DELETE_NOTE_ICON = new TaskSlotComposable(16);
    public static final TaskSlotComposable HISTORY_TITLE_ICON = new TaskSlotComposable(17);
    public static final TaskSlotComposable WITHDRAW_ICON = new TaskSlotComposable(18);
    public static final TaskSlotComposable EXAM_SHARE_TITLE_LABEL = new TaskSlotComposable(19);
    public static final TaskSlotComposable TRANSFER_MENU_LABEL = new TaskSlotComposable(20);
    public static final TaskSlotComposable TRANSFER_ICON = new TaskSlotComposable(21);
    public static final TaskSlotComposable TRANSFER_SCAN_LABEL = new TaskSlotComposable(22);
    public static final TaskSlotComposable SCAN_ICON = new TaskSlotComposable(23);
    public static final TaskSlotComposable NEW_TASK_ICON = new TaskSlotComposable(24);
    public static final TaskSlotComposable HISTORY_TITLE_LABEL = new TaskSlotComposable(25);
    /**
     * Indices 0 to 24 have their own case. 25 and any other value fall to the default, which shows
     * the history title text.
     */
    public final int index;

    public TaskSlotComposable(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i0.n_2 modifier = i0.n_2.a;
        y5.z_2 unit = y5.z_2.a;
        String text;
        W.m_2 composer = (W.m_2) obj;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2) {
            W.q_2 composerImpl = (W.q_2) composer;
            if (composerImpl.C()) {
                composerImpl.P();
                return unit;
            }
        }
        switch (this.index) {
            case 0:
                text = app.util.K_2.e0(composer, R.string.task_type_check);
                break;
            case 1:
                text = app.util.K_2.e0(composer, R.string.task_reminder_add);
                break;
            case 2:
                // Uses the same icon as case 24, but with no content description and a fixed size
                // of 18.
                J2_2.a(A2.f_2.w(), null, androidx.compose.foundation.layout.c_2.n(modifier, 18), 0L, composer, 432, 8);
                return unit;
            case 3:
                text = app.util.K_2.e0(composer, R.string.task_type_accumulate);
                break;
            case 4: {
                String hint = app.util.K_2.e0(composer, R.string.task_due_range_hint);
                W.Q0_2 typographyKey = l6_2.a;
                Q0.J_2 textStyle = ((k6_2) ((W.q_2) composer).k(typographyKey)).k;
                // Has its own padding and a style taken from the composer's typography. It
                // therefore returns here instead of using the plain Text call below.
                F5_2.b(hint, androidx.compose.foundation.layout.a_2.o(i0.n_2.a, 24, 16, 12, 0.0F, 8), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532);
                return unit;
            }
            case 5:
                text = app.util.K_2.e0(composer, R.string.task_rem_custom_title);
                break;
            case 6:
                text = app.util.K_2.e0(composer, R.string.task_rem_custom_value);
                break;
            case 7:
                text = app.util.K_2.e0(composer, R.string.task_type_debt);
                break;
            case 8:
                text = app.util.K_2.e0(composer, R.string.task_type_goal);
                break;
            case 9:
                text = app.util.K_2.e0(composer, R.string.task_unit);
                break;
            case 10:
                text = app.util.K_2.e0(composer, R.string.task_unit_hint);
                break;
            case 11:
                J2_2.a(s2.t_2.V(), app.util.K_2.e0(composer, R.string.schedule_import_title), null, 0L, composer, 0, 12);
                return unit;
            case 12:
                J2_2.a(A2.f_2.x(), app.util.K_2.e0(composer, R.string.task_prev_day), null, 0L, composer, 0, 12);
                return unit;
            case 13:
                J2_2.a(h3.a_2.w(), app.util.K_2.e0(composer, R.string.task_pick_day), null, 0L, composer, 0, 12);
                return unit;
            case 14:
                J2_2.a(N5.a_2.r(), app.util.K_2.e0(composer, R.string.task_next_day), null, 0L, composer, 0, 12);
                return unit;
            case 15:
                J2_2.a(a.a_2.B(), app.util.K_2.e0(composer, R.string.xfer_header_desc), null, 0L, composer, 0, 12);
                return unit;
            case 16: {
                v0.f_2 icon = a.a_2.y();
                String description = app.util.K_2.e0(composer, R.string.notes_delete);
                W.Q0_2 colorsKey = T.E0.a;
                // The tint comes from field s of the theme colors read through the composer. Case
                // 17 uses the same tint and adds a size of 20.
                J2_2.a(icon, description, null, ((T.C0_2) ((W.q_2) composer).k(colorsKey)).s, composer, 0, 4);
                return unit;
            }
            case 17: {
                v0.f_2 icon = z0.c_2.D();
                String description = app.util.K_2.e0(composer, R.string.task_history_title);
                W.Q0_2 colorsKey = T.E0.a;
                long tint = ((T.C0_2) ((W.q_2) composer).k(colorsKey)).s;
                J2_2.a(icon, description, androidx.compose.foundation.layout.c_2.n(modifier, 20), tint, composer, 384, 0);
                return unit;
            }
            case 18: {
                // the "Rounded.Remove" icon is built once and cached
                v0.f_2 imageVector = s2.t_2.f;
                if (imageVector == null) {
                    // The icon is defined on a 24 by 24 viewport, so the path coordinates below
                    // are in that space.
                    v0.e_2 builder = new v0.e_2("Rounded.Remove", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int defaultFillType = v0.G_2.a;
                    p0.V_2 solidColor = new p0.V_2(p0.t_2.b);
                    ArrayList arrayList = new ArrayList<>(32);
                    arrayList.add(new v0.n_2(18.0f, 13.0f));
                    arrayList.add(new v0.l_2(6.0f));
                    arrayList.add(new v0.s_2(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f));
                    arrayList.add(new v0.x_2(0.45f, -1.0f, 1.0f, -1.0f));
                    arrayList.add(new v0.t_2(12.0f));
                    arrayList.add(new v0.s_2(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f));
                    arrayList.add(new v0.x_2(-0.45f, 1.0f, -1.0f, 1.0f));
                    arrayList.add(v0.j.c);
                    v0.e_2.a(builder, arrayList, 0, solidColor);
                    imageVector = builder.b();
                    s2.t_2.f = imageVector;
                }
                // The cached vector is drawn at size 18, with the withdraw title as its
                // description.
                J2_2.a(imageVector, app.util.K_2.e0(composer, R.string.task_withdraw_title), androidx.compose.foundation.layout.c_2.n(modifier, 18), 0L, composer, 384, 8);
                return unit;
            }
            case 19:
                text = app.util.K_2.e0(composer, R.string.exam_share_title);
                break;
            case 20:
                text = app.util.K_2.e0(composer, R.string.xfer_menu);
                break;
            case 21:
                // Reuses the transfer header icon from case 15 without a description.
                J2_2.a(a.a_2.B(), null, null, 0L, composer, 48, 12);
                return unit;
            case 22:
                text = app.util.K_2.e0(composer, R.string.xfer_scan);
                break;
            case 23:
                // No description is passed here either, unlike the day and import icons.
                J2_2.a(h3.a_2.C(), null, null, 0L, composer, 48, 12);
                return unit;
            case 24:
                // Same icon as case 2, with a description and the default size.
                J2_2.a(A2.f_2.w(), app.util.K_2.e0(composer, R.string.task_new2), null, 0L, composer, 0, 12);
                return unit;
            default:
                text = app.util.K_2.e0(composer, R.string.task_history_title);
                break;
        }
        // Only text cases reach this point. They all share the default style, and every icon or
        // styled case has already returned.
        F5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return unit;
    }
}
