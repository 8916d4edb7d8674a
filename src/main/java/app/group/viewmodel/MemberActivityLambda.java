/*
 * Holds every argument of one member detail sheet call and makes that call again, with the given
 * composer, each time it is invoked. It has a single branch and typed fields, so the captured
 * values need no casts. Only the composer and the int argument are cast.
 */
package app.group.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.grove.ui.ComposeUiHelpers;
import com.calrotix.app.domain.model.GroupRole;
import com.calrotix.app.domain.model.MemberActivity;

import java.time.LocalDate;

public final class MemberActivityLambda implements Function2 {
    public final MemberActivity $activity;
    public final int $changed;
    public final boolean $currentUserIsMember;
    public final GroupRole $currentUserRole;
    public final LocalDate $date;
    public final boolean $isAdmin;
    public final Function0 $onAddNote;
    public final Function0 $onClose;
    public final Function0 $onDeleteNote;
    public final Function1 $onKick;
    public final Function0 $onToggleCompletion;

    /**
     * Parameter order matches the MemberDetailSheet call, so the fields are forwarded in the order
     * they arrive.
     */
    public MemberActivityLambda(MemberActivity activity, LocalDate date, boolean currentUserIsMember, GroupRole currentUserRole, boolean isAdmin, Function0 onClose, Function0 onAddNote, Function1 onKick, Function0 onDeleteNote, Function0 onToggleCompletion, int changed) {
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

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument throws ClassCastException. The second argument is unboxed
        // on the next line and then discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the low bit makes the passed value odd whatever was captured: 6 becomes 7, and 7
        // stays 7. The member of an object takes a second change word (its receiver counts as a
        // parameter), which carries nothing here.
        ComposeUiHelpers.MemberDetailSheet(this.$activity, this.$date, this.$currentUserIsMember, this.$currentUserRole, this.$isAdmin, this.$onClose, this.$onAddNote, this.$onKick, this.$onDeleteNote, this.$onToggleCompletion, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
