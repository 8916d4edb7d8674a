package app.group.viewmodel;

import app.grove.ui.ComposeUiHelpers;
import com.calrotix.app.domain.model.GroupRole;
import com.calrotix.app.domain.model.MemberActivity;

import java.time.LocalDate;

/**
 * Holds every argument of one MemberDetailSheet call, so invoke can repeat that call later with
 * the same inputs.
 */
public final class MemberActivityLambda implements L5.e_2 {
    public final MemberActivity $activity;
    public final int $changed;
    public final boolean $currentUserIsMember;
    public final GroupRole $currentUserRole;
    public final LocalDate $date;
    public final boolean $isAdmin;
    public final L5.a_2 $onAddNote;
    public final L5.a_2 $onClose;
    public final L5.a_2 $onDeleteNote;
    public final L5.c_2 $onKick;
    public final L5.a_2 $onToggleCompletion;

    public MemberActivityLambda(MemberActivity activity, LocalDate date, boolean currentUserIsMember, GroupRole currentUserRole, boolean isAdmin, L5.a_2 onClose, L5.a_2 onAddNote, L5.c_2 onKick, L5.a_2 onDeleteNote, L5.a_2 onToggleCompletion, int changed) {
        this.$activity = activity;
        this.$date = date;
        this.$currentUserIsMember = currentUserIsMember;
        this.$currentUserRole = currentUserRole;
        this.$isAdmin = isAdmin;
        this.$onClose = onClose;
        this.$onAddNote = onAddNote;
        this.$onKick = onKick;
        this.$onDeleteNote = onDeleteNote;
        this.$onToggleCompletion = onToggleCompletion;
        this.$changed = changed;
    }

    /**
     * changedArg is unboxed only to throw on null or a non-Integer. Its value is dropped, and the
     * flags passed on come from the captured $changed alone.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        W.m_2 composer = (W.m_2) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the low bit makes the passed value odd whatever was captured: 6 becomes 7, and 7
        // stays 7.
        ComposeUiHelpers.MemberDetailSheet(this.$activity, this.$date, this.$currentUserIsMember, this.$currentUserRole, this.$isAdmin, this.$onClose, this.$onAddNote, this.$onKick, this.$onDeleteNote, this.$onToggleCompletion, composer, W.d_2.h0(this.$changed | 1));
        return y5.z_2.a;
    }
}
