package app.task.ui;

import com.calrotix.app.R;

import T.F5_2;
import T.J2_2;

/**
 * Thirty shared instances of one two-argument function type. Each instance carries an index, and
 * invoke switches on that index to choose what to emit. Every path returns y5.z_2.a.
 */
public final class TaskScreenSingletons implements L5.e_2 {

    public static final TaskScreenSingletons schedulePlaceholder;
    public static final TaskScreenSingletons helpIcon;
    public static final TaskScreenSingletons pasteLabel;
    public static final TaskScreenSingletons noDurationLabel;
    public static final TaskScreenSingletons everyWeekLabel;
    public static final TaskScreenSingletons weekOddLabel;
    public static final TaskScreenSingletons weekEvenLabel;
    public static final TaskScreenSingletons thisWeekLabel;
    public static final TaskScreenSingletons reminderDialogTitle;
    public static final TaskScreenSingletons reminderRepeatLabel;
    public static final TaskScreenSingletons customDaysBeforeLabel;
    public static final TaskScreenSingletons taskNameLabel;
    public static final TaskScreenSingletons taskRateLabel;
    public static final TaskScreenSingletons taskWeekLabel;
    public static final TaskScreenSingletons taskMonthLabel;
    public static final TaskScreenSingletons taskStandaloneLabel;
    public static final TaskScreenSingletons recurOnceLabel;
    public static final TaskScreenSingletons taskWeekOddLabel;
    public static final TaskScreenSingletons taskWeekEvenLabel;
    public static final TaskScreenSingletons repeatDialogTitle;
    public static final TaskScreenSingletons taskNoteLabel;
    public static final TaskScreenSingletons repeatEveryLabel;
    public static final TaskScreenSingletons noEndLabel;
    public static final TaskScreenSingletons limitLabel;
    public static final TaskScreenSingletons howManyLabel;
    public static final TaskScreenSingletons noDueLabel;
    public static final TaskScreenSingletons todayLabel;
    public static final TaskScreenSingletons tomorrowLabel;
    public static final TaskScreenSingletons reminderCustomLabel;
    public static final TaskScreenSingletons fallbackContent;
    /**
     * Selects the switch case in invoke. Values 0 to 28 match a case label, and any other value,
     * including 29, runs the default branch.
     */
    public final int index;

    /**
     * The constructor is public, so any index can be passed. An instance whose index has no
     * matching case behaves exactly like fallbackContent.
     */
    public TaskScreenSingletons(int index) {
        this.index = index;
    }

    static {
        // Each number here must equal the case label that handles it, and swapping two numbers
        // swaps the content the two singletons produce. A new singleton needs its own case label,
        // or it silently takes the default branch.
        schedulePlaceholder = new TaskScreenSingletons(0);
        helpIcon = new TaskScreenSingletons(1);
        pasteLabel = new TaskScreenSingletons(2);
        noDurationLabel = new TaskScreenSingletons(3);
        everyWeekLabel = new TaskScreenSingletons(4);
        weekOddLabel = new TaskScreenSingletons(5);
        weekEvenLabel = new TaskScreenSingletons(6);
        thisWeekLabel = new TaskScreenSingletons(7);
        reminderDialogTitle = new TaskScreenSingletons(8);
        reminderRepeatLabel = new TaskScreenSingletons(9);
        customDaysBeforeLabel = new TaskScreenSingletons(10);
        taskNameLabel = new TaskScreenSingletons(11);
        taskRateLabel = new TaskScreenSingletons(12);
        taskWeekLabel = new TaskScreenSingletons(13);
        taskMonthLabel = new TaskScreenSingletons(14);
        taskStandaloneLabel = new TaskScreenSingletons(15);
        recurOnceLabel = new TaskScreenSingletons(16);
        taskWeekOddLabel = new TaskScreenSingletons(17);
        taskWeekEvenLabel = new TaskScreenSingletons(18);
        repeatDialogTitle = new TaskScreenSingletons(19);
        taskNoteLabel = new TaskScreenSingletons(20);
        repeatEveryLabel = new TaskScreenSingletons(21);
        noEndLabel = new TaskScreenSingletons(22);
        limitLabel = new TaskScreenSingletons(23);
        howManyLabel = new TaskScreenSingletons(24);
        noDueLabel = new TaskScreenSingletons(25);
        todayLabel = new TaskScreenSingletons(26);
        tomorrowLabel = new TaskScreenSingletons(27);
        reminderCustomLabel = new TaskScreenSingletons(28);
        fallbackContent = new TaskScreenSingletons(29);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Shared by all cases. Each case assigns it from p2 before reading it.
        int changed;
        switch (this.index) {
            case 0:
                W.m_2 composer = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                // Only the low two bits of p2 are tested, and the guard applies when bit 1 is set
                // and bit 0 is clear. For example, 2 and 6 both give 2 and reach the C() check,
                // while 0, 1 and 3 give other values and always go on to emit. When the guard
                // applies and C() returns true, P() is called and the case returns before the
                // string lookup and the emitting call.
                if ((changed & 3) == 2) {
                    // Whenever the bit test passes, the object passed as p1 must also be a W.q_2,
                    // or this cast throws.
                    W.q_2 $composer = (W.q_2) composer;
                    if ($composer.C()) {
                        $composer.P();
                        return y5.z_2.a;
                    }
                }
                // Cases 0 and 3 through 28 differ only in the string resource passed through
                // app.util.K_2.e0 into F5_2.b. All other arguments are identical in each of them,
                // so a change to one usually belongs in all.
                F5_2.b(app.util.K_2.e0(composer, R.string.schedule_import_placeholder), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return y5.z_2.a;
            case 1:
                W.m_2 composer2 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer2 = (W.q_2) composer2;
                    if ($composer2.C()) {
                        $composer2.P();
                        return y5.z_2.a;
                    }
                }
                // Help icon, built once and cached
                v0.f_2 helpIconVec = z0.c_2.f;
                // The field is null only until the first call that gets past the guard. After
                // that, the vector stored in the static field z0.c_2.f is reused by every later
                // call to this case from any instance of this class. Once the field holds a
                // vector, edits to the path commands below no longer take effect.
                if (helpIconVec == null) {
                    v0.e_2 iconBuilder = new v0.e_2("Rounded.HelpOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = v0.G_2.a;
                    p0.V_2 brush = new p0.V_2(p0.t_2.b);
                    M6.c_2 pathBuilder = B.N_2.d(12.0f, 2.0f);
                    pathBuilder.h(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                    pathBuilder.p(4.48f, 10.0f, 10.0f, 10.0f);
                    pathBuilder.p(10.0f, -4.48f, 10.0f, -10.0f);
                    pathBuilder.o(17.52f, 2.0f, 12.0f, 2.0f);
                    pathBuilder.g();
                    pathBuilder.n(12.0f, 20.0f);
                    pathBuilder.i(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                    pathBuilder.p(3.59f, -8.0f, 8.0f, -8.0f);
                    pathBuilder.p(8.0f, 3.59f, 8.0f, 8.0f);
                    pathBuilder.p(-3.59f, 8.0f, -8.0f, 8.0f);
                    pathBuilder.g();
                    pathBuilder.n(11.0f, 16.0f);
                    pathBuilder.k(2.0f);
                    pathBuilder.s(2.0f);
                    pathBuilder.k(-2.0f);
                    pathBuilder.g();
                    pathBuilder.n(12.61f, 6.04f);
                    pathBuilder.i(-2.06f, -0.3f, -3.88f, 0.97f, -4.43f, 2.79f);
                    pathBuilder.i(-0.18f, 0.58f, 0.26f, 1.17f, 0.87f, 1.17f);
                    pathBuilder.k(0.2f);
                    pathBuilder.i(0.41f, 0.0f, 0.74f, -0.29f, 0.88f, -0.67f);
                    pathBuilder.i(0.32f, -0.89f, 1.27f, -1.5f, 2.3f, -1.28f);
                    pathBuilder.i(0.95f, 0.2f, 1.65f, 1.13f, 1.57f, 2.1f);
                    pathBuilder.i(-0.1f, 1.34f, -1.62f, 1.63f, -2.45f, 2.88f);
                    pathBuilder.i(0.0f, 0.01f, -0.01f, 0.01f, -0.01f, 0.02f);
                    pathBuilder.i(-0.01f, 0.02f, -0.02f, 0.03f, -0.03f, 0.05f);
                    pathBuilder.i(-0.09f, 0.15f, -0.18f, 0.32f, -0.25f, 0.5f);
                    pathBuilder.i(-0.01f, 0.03f, -0.03f, 0.05f, -0.04f, 0.08f);
                    pathBuilder.i(-0.01f, 0.02f, -0.01f, 0.04f, -0.02f, 0.07f);
                    pathBuilder.i(-0.12f, 0.34f, -0.2f, 0.75f, -0.2f, 1.25f);
                    pathBuilder.k(2.0f);
                    pathBuilder.i(0.0f, -0.42f, 0.11f, -0.77f, 0.28f, -1.07f);
                    pathBuilder.i(0.02f, -0.03f, 0.03f, -0.06f, 0.05f, -0.09f);
                    pathBuilder.i(0.08f, -0.14f, 0.18f, -0.27f, 0.28f, -0.39f);
                    pathBuilder.i(0.01f, -0.01f, 0.02f, -0.03f, 0.03f, -0.04f);
                    pathBuilder.i(0.1f, -0.12f, 0.21f, -0.23f, 0.33f, -0.34f);
                    pathBuilder.i(0.96f, -0.91f, 2.26f, -1.65f, 1.99f, -3.56f);
                    pathBuilder.i(-0.24f, -1.74f, -1.61f, -3.21f, -3.35f, -3.47f);
                    pathBuilder.g();
                    v0.e_2.a(iconBuilder, pathBuilder.a, 0, brush);
                    // The vector is assigned to the cache only after the whole path has been
                    // added, so the field holds either null or a finished vector.
                    helpIconVec = iconBuilder.b();
                    z0.c_2.f = helpIconVec;
                }
                // The label is looked up on every call, even when the vector comes from the cache.
                J2_2.a(helpIconVec, app.util.K_2.e0(composer2, R.string.schedule_import_help), null, 0L, composer2, 0, 12);
                return y5.z_2.a;
            case 2:
                W.m_2 composer3 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer3 = (W.q_2) composer3;
                    if ($composer3.C()) {
                        $composer3.P();
                        return y5.z_2.a;
                    }
                }
                // The icon comes from s2.t_2.V() on each call, and unlike case 1, nothing in this
                // class stores it.
                J2_2.a(s2.t_2.V(), app.util.K_2.e0(composer3, R.string.schedule_import_paste), null, 0L, composer3, 0, 12);
                return y5.z_2.a;
            case 3:
                W.m_2 composer4 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer4 = (W.q_2) composer4;
                    if ($composer4.C()) {
                        $composer4.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer4, R.string.schedule_import_no_duration), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return y5.z_2.a;
            case 4:
                W.m_2 composer5 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer5 = (W.q_2) composer5;
                    if ($composer5.C()) {
                        $composer5.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer5, R.string.schedule_import_every_week), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                return y5.z_2.a;
            case 5:
                W.m_2 composer6 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer6 = (W.q_2) composer6;
                    if ($composer6.C()) {
                        $composer6.P();
                        return y5.z_2.a;
                    }
                }
                // Uses the same resource as case 17 (taskWeekOddLabel). The two singletons are
                // separate, so editing this case leaves the other one unchanged.
                F5_2.b(app.util.K_2.e0(composer6, R.string.task_week_odd), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                return y5.z_2.a;
            case 6:
                W.m_2 composer7 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer7 = (W.q_2) composer7;
                    if ($composer7.C()) {
                        $composer7.P();
                        return y5.z_2.a;
                    }
                }
                // Uses the same resource as case 18 (taskWeekEvenLabel). Editing this case leaves
                // the other one unchanged.
                F5_2.b(app.util.K_2.e0(composer7, R.string.task_week_even), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                return y5.z_2.a;
            case 7:
                W.m_2 composer8 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer8 = (W.q_2) composer8;
                    if ($composer8.C()) {
                        $composer8.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer8, R.string.schedule_import_this_week), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                return y5.z_2.a;
            case 8:
                W.m_2 composer9 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer9 = (W.q_2) composer9;
                    if ($composer9.C()) {
                        $composer9.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer9, R.string.task_reminder_dialog_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                return y5.z_2.a;
            case 9:
                W.m_2 composer10 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer10 = (W.q_2) composer10;
                    if ($composer10.C()) {
                        $composer10.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer10, R.string.task_reminder_repeat), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                return y5.z_2.a;
            case 10:
                W.m_2 composer11 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer11 = (W.q_2) composer11;
                    if ($composer11.C()) {
                        $composer11.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer11, R.string.reminder_custom_days_before), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                return y5.z_2.a;
            case 11:
                W.m_2 composer12 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer12 = (W.q_2) composer12;
                    if ($composer12.C()) {
                        $composer12.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer12, R.string.task_name), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                return y5.z_2.a;
            case 12:
                W.m_2 composer13 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer13 = (W.q_2) composer13;
                    if ($composer13.C()) {
                        $composer13.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer13, R.string.task_rate), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                return y5.z_2.a;
            case 13:
                W.m_2 composer14 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer14 = (W.q_2) composer14;
                    if ($composer14.C()) {
                        $composer14.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer14, R.string.task_week), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                return y5.z_2.a;
            case 14:
                W.m_2 composer15 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer15 = (W.q_2) composer15;
                    if ($composer15.C()) {
                        $composer15.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer15, R.string.task_month), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                return y5.z_2.a;
            case 15:
                W.m_2 composer16 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer16 = (W.q_2) composer16;
                    if ($composer16.C()) {
                        $composer16.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer16, R.string.task_standalone), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                return y5.z_2.a;
            case 16:
                W.m_2 composer17 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer17 = (W.q_2) composer17;
                    if ($composer17.C()) {
                        $composer17.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer17, R.string.task_rec_once), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                return y5.z_2.a;
            case 17:
                W.m_2 composer18 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer18 = (W.q_2) composer18;
                    if ($composer18.C()) {
                        $composer18.P();
                        return y5.z_2.a;
                    }
                }
                // Uses the same resource as case 5. Change both cases together if the two labels
                // should stay alike.
                F5_2.b(app.util.K_2.e0(composer18, R.string.task_week_odd), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                return y5.z_2.a;
            case 18:
                W.m_2 composer19 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer19 = (W.q_2) composer19;
                    if ($composer19.C()) {
                        $composer19.P();
                        return y5.z_2.a;
                    }
                }

                // Uses the same resource as case 6. Change both cases together if the two labels
                // should stay alike.
                F5_2.b(app.util.K_2.e0(composer19, R.string.task_week_even), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);

                return y5.z_2.a;
            case 19:
                W.m_2 composer20 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer20 = (W.q_2) composer20;
                    if ($composer20.C()) {
                        $composer20.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer20, R.string.task_repeat_dialog_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                return y5.z_2.a;
            case 20:
                W.m_2 composer21 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer21 = (W.q_2) composer21;
                    if ($composer21.C()) {
                        $composer21.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer21, R.string.task_note), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                return y5.z_2.a;
            case 21:
                W.m_2 composer22 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer22 = (W.q_2) composer22;
                    if ($composer22.C()) {
                        $composer22.P();
                        return y5.z_2.a;
                    }
                }

                F5_2.b(app.util.K_2.e0(composer22, R.string.task_repeat_every), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);

                return y5.z_2.a;
            case 22:
                W.m_2 composer23 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer23 = (W.q_2) composer23;
                    if ($composer23.C()) {
                        $composer23.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer23, R.string.task_no_end), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                return y5.z_2.a;
            case 23:
                W.m_2 composer24 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer24 = (W.q_2) composer24;
                    if ($composer24.C()) {
                        $composer24.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer24, R.string.task_limit), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                return y5.z_2.a;
            case 24:
                W.m_2 composer25 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer25 = (W.q_2) composer25;
                    if ($composer25.C()) {
                        $composer25.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer25, R.string.task_how_many), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                return y5.z_2.a;
            case 25:
                W.m_2 composer26 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer26 = (W.q_2) composer26;
                    if ($composer26.C()) {
                        $composer26.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer26, R.string.task_no_due), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 0, 0, 131070);
                return y5.z_2.a;
            case 26:
                W.m_2 composer27 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer27 = (W.q_2) composer27;
                    if ($composer27.C()) {
                        $composer27.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer27, R.string.task_today), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 0, 0, 131070);
                return y5.z_2.a;
            case 27:
                W.m_2 composer28 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer28 = (W.q_2) composer28;
                    if ($composer28.C()) {
                        $composer28.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer28, R.string.task_tomorrow), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                return y5.z_2.a;
            case 28:
                W.m_2 composer29 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer29 = (W.q_2) composer29;
                    if ($composer29.C()) {
                        $composer29.P();
                        return y5.z_2.a;
                    }
                }
                F5_2.b(app.util.K_2.e0(composer29, R.string.task_rem_custom), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                return y5.z_2.a;
            // Reached by fallbackContent (index 29) and by any index that has no case of its own.
            default:
                W.m_2 composer30 = (W.m_2) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2) {
                    W.q_2 $composer30 = (W.q_2) composer30;
                    if ($composer30.C()) {
                        $composer30.P();
                        return y5.z_2.a;
                    }
                }
                // This is the only branch that passes null as the second argument. No string
                // resource is looked up here, so this branch does not depend on the resource
                // table.
                J2_2.a(w6.l_2.D(), null, androidx.compose.foundation.layout.c_2.n(i0.n_2.a, 16), 0L, composer30, 432, 8);
                return y5.z_2.a;
        }
    }

}
