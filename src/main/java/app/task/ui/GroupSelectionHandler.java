/*
 * Callback that takes a Boolean toggle and writes it into selectedState. When the toggle turns on
 * and no group id is chosen yet, it picks the id of the first group in the list. Both modes run
 * identical steps.
 */
package app.task.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.calrotix.app.domain.model.RemoteGroup;

import java.util.List;

public final class GroupSelectionHandler implements Function1 {
    public final int mode;
    public final List groups;
    public final MutableState selectedState;
    public final MutableState idState;

    /**
     * The constructor parameter names differ from the fields: contentState fills selectedState,
     * and windowState fills idState.
     */
    public GroupSelectionHandler(List groups, MutableState contentState, MutableState windowState, int mode) {
        this.mode = mode;
        this.groups = groups;
        this.selectedState = contentState;
        this.idState = windowState;
    }

    @Override
    public final Object invoke(Object inputState) {
        // The argument must be a non-null Boolean. Null fails with NullPointerException when it is
        // unboxed below, before anything is written.
        Boolean state = (Boolean) inputState;
        String screenState = null;
        MutableState windowState;
        MutableState contentState;
        boolean bl3;
        switch (mode) {
            case 0: {
                bl3 = state;
                contentState = this.selectedState;
                // This is written for both true and false. Turning off leaves idState as it was,
                // so a later true keeps that id.
                contentState.setValue(state);
                // Preselect the first group when enabled and nothing is chosen yet.
                if (bl3) {
                    windowState = this.idState;
                    // An existing id is never overwritten. If firstOrNull yields null, null is
                    // written and the id stays unset.
                    if ((String) windowState.getValue() == null) {
                        // Example: groups [A, B] with no id chosen writes A's id. A second true
                        // call keeps it, because the id is no longer null.
                        RemoteGroup group = (RemoteGroup) CollectionsKt.firstOrNull(groups);
                        windowState.setValue(group != null ? group.getId() : screenState);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                bl3 = state;
                contentState = this.selectedState;
                contentState.setValue(state);
                if (bl3) {
                    windowState = this.idState;
                    if ((String) windowState.getValue() == null) {
                        RemoteGroup group = (RemoteGroup) CollectionsKt.firstOrNull(groups);
                        windowState.setValue(group != null ? group.getId() : screenState);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
