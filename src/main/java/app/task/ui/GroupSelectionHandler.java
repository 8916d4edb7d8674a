package app.task.ui;

import com.calrotix.app.domain.model.RemoteGroup;

import java.util.List;

public final class GroupSelectionHandler implements L5.c_2 {
    public final int mode;
    public final List groups;
    public final W.X_2 selectedState;
    public final W.X_2 idState;

    /**
     * contentState becomes selectedState and windowState becomes idState. Both modes behave the
     * same.
     */
    public GroupSelectionHandler(List groups, W.X_2 contentState, W.X_2 windowState, int mode) {
        this.mode = mode;
        this.groups = groups;
        this.selectedState = contentState;
        this.idState = windowState;
    }

    @Override
    public final Object invoke(Object inputState) {
        Boolean state = (Boolean) inputState;
        String screenState = null;
        W.X_2 windowState;
        W.X_2 contentState;
        boolean bl3;
        switch (mode) {
            case 0: {
                bl3 = state;
                contentState = this.selectedState;
                // The flag is stored before the id check. Turning the flag off never clears an id
                // that is already chosen.
                contentState.setValue(state);
                // Preselect the first group when enabled and nothing is chosen yet.
                if (bl3) {
                    windowState = this.idState;
                    // An existing id is never overwritten. If z5.l_2.w0 yields null, null is
                    // written and the id stays unset.
                    if ((String) windowState.getValue() == null) {
                        RemoteGroup group = (RemoteGroup) z5.l_2.w0(groups);
                        windowState.setValue(group != null ? group.getId() : screenState);
                    }
                }
                return y5.z_2.a;
            }
            default: {
                bl3 = state;
                contentState = this.selectedState;
                contentState.setValue(state);
                if (bl3) {
                    windowState = this.idState;
                    if ((String) windowState.getValue() == null) {
                        RemoteGroup group = (RemoteGroup) z5.l_2.w0(groups);
                        windowState.setValue(group != null ? group.getId() : screenState);
                    }
                }
                return y5.z_2.a;
            }
        }
    }
}
