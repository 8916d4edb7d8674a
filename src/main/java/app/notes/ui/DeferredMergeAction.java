/*
 * Holds the captured arguments of one of two composable screens and replays them when invoked with
 * a composer. The constructor used fixes kind: the NoteVersion constructor gives kind 0 and
 * NoteEditorComposables.VersionCompareScreen, and the PlannerViewModel constructor gives kind 1
 * and TaskComposablesKt.TasksScreen. The generic fields play different roles per kind, so invoke
 * casts them back to the types its constructor stored.
 */
package app.notes.ui;

import app.group.viewmodel.GroupViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.task.ui.PlannerViewModel;
import app.ui.tasks.TaskComposablesKt;
import com.calrotix.app.domain.model.NoteVersion;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// two-arg compose helpers bundled into call-deferred lambdas
public final class DeferredMergeAction implements Function2 {

    public final int kind;
    /**
     * Holds the first NoteVersion for kind 0 and the PlannerViewModel for kind 1.
     */
    public final Object noteFirst;
    /**
     * Holds the second NoteVersion for kind 0 and a Function1 for kind 1.
     */
    public final Object noteSecond;
    /**
     * Holds a String for kind 0 and a Function1 for kind 1.
     */
    public final Object third;
    public final String second;
        /**
         * Holds a Function0 for kind 0 and a GroupViewModel for kind 1.
         */
        public final Object extra;
        public final Function0 action;
        public final Function1 first;
        /**
         * Holds the changed mask captured from the original call.
         */
        public final int index;

    public DeferredMergeAction(NoteVersion noteFirst, NoteVersion noteSecond, String second, String third, Function0 action, Function1 first, Function0 extra, int index) {
        this.kind = 0;
        this.noteFirst = noteFirst;
        this.noteSecond = noteSecond;
        this.second = second;
        this.third = third;
        this.action = action;
        this.first = first;
        this.extra = extra;
        this.index = index;
    }

    public DeferredMergeAction(PlannerViewModel viewModel, Function1 first, Function1 noteSecond, Function1 third, String second, Function0 action, GroupViewModel extra, int index) {
        this.kind = 1;
        this.noteFirst = viewModel;
        this.first = first;
        this.noteSecond = noteSecond;
        this.third = third;
        this.second = second;
        this.action = action;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Bit 0 of the stored mask is set before updateChangedFlags, so an index of 4
                // becomes 5.
                int lastMod = index | 1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(lastMod);
                Function0 act = action;
                Function1 acc = first;
                Function0 unmerge = (Function0) extra;
                NoteVersion note = (NoteVersion) noteFirst;
                NoteVersion diff = (NoteVersion) noteSecond;
                NoteEditorComposables.VersionCompareScreen(note, diff, second, (String) third, act, acc, unmerge, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int lastMod = index | 1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(lastMod);
                Function0 act = action;
                GroupViewModel gvm = (GroupViewModel) extra;
                TaskComposablesKt.TasksScreen((PlannerViewModel) noteFirst, first, (Function1) noteSecond, (Function1) third, second, act, gvm, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
