package app.group.viewmodel;

import T.F5_2;

import com.calrotix.app.R;
import com.calrotix.app.domain.model.RemoteGroup;

/**
 * Supplies four texts of a group dialog, chosen by $classType. Cases 0 and 1 depend on whether the
 * group is owned, and the others show the group name.
 */
public final class GroupDialogLambda implements L5.e_2 {
    public final int $classType;
    public final RemoteGroup group;

    public GroupDialogLambda(RemoteGroup group, int classType) {
        this.$classType = classType;
        this.group = group;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                W.m_2 composer = (W.m_2)composerArg;
                // Uses the low two bits of changedArg. For 6, 6 & 3 = 2 and the run may skip; for
                // 7 the result is 3 and it always renders. Casting to Number accepts any boxed
                // numeric.
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    W.q_2 composerImpl = (W.q_2)composer;
                    // Only when C() is true does it call P() and return, leaving group unread.
                    // Otherwise control falls through and renders.
                    if(composerImpl.C()) {
                        composerImpl.P();
                        return y5.z_2.a;
                    }
                }

                // isOwner is evaluated on every run that does not skip, so owners get the delete
                // title and everyone else the leave title.
                F5_2.b(
                        app.util.K_2.e0(
                                composer,
                                group.isOwner()
                                        ? R.string.grp_delete_title
                                        : R.string.grp_leave_title
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                );
                return y5.z_2.a;
            }
            case 1 -> {
                W.m_2 composer = (W.m_2)composerArg;
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    W.q_2 composerImpl = (W.q_2)composer;
                    if(composerImpl.C()) {
                        composerImpl.P();
                        return y5.z_2.a;
                    }
                }

                // Same owner split as case 0, applied to the warning text.
                F5_2.b(app.util.K_2.e0(
                        composer,
                        group.isOwner()
                                ? R.string.grp_delete_warning
                                : R.string.grp_leave_warning
                ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return y5.z_2.a;
            }
            case 2 -> {
                W.m_2 composer = (W.m_2)composerArg;
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    W.q_2 composerImpl = (W.q_2)composer;
                    if(composerImpl.C()) {
                        composerImpl.P();
                        return y5.z_2.a;
                    }
                }

                F5_2.b(group.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return y5.z_2.a;
            }
            // Covers classType 3 and any other value, and renders the same name text as case 2.
            default -> {
                W.m_2 composer = (W.m_2)composerArg;
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    W.q_2 composerImpl = (W.q_2)composer;
                    if(composerImpl.C()) {
                        composerImpl.P();
                        return y5.z_2.a;
                    }
                }

                F5_2.b(group.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return y5.z_2.a;
            }
        }
    }
}
