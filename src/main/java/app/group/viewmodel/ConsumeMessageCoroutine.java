package app.group.viewmodel;

/**
 * Hands a pending joinedGroupId to $onMessage once, then writes an updated copy of the state back
 * to owner.state.
 */
public final class ConsumeMessageCoroutine extends E5.j implements L5.e_2 {
    public final W.X_2 $holder;
    public final L5.c_2 $onMessage;
    public final GroupViewModel viewModel;

    public ConsumeMessageCoroutine(W.X_2 holder, L5.c_2 onMessage, GroupViewModel viewModel, C5.d_2 continuation) {
        super(2, continuation);
        this.$holder = holder;
        this.$onMessage = onMessage;
        this.viewModel = viewModel;
    }

    /**
     * value is ignored, and each run gets a fresh instance with the same holder, callback and view
     * model.
     */
    @Override
    public final C5.d_2 create(Object value, C5.d_2 continuation) {
        return new ConsumeMessageCoroutine(this.$holder, this.$onMessage, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConsumeMessageCoroutine)this.create((X5.B_2)scope, (C5.d_2)continuation)).invokeSuspend(y5.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D5.a_2 coroutineSuspended = D5.a_2.COROUTINE_SUSPENDED;
        W4.z_2.d1(result);
        // The id is read from $holder, not owner.state. A null id ends the run without calling the
        // callback or touching the state.
        String joinedGroupId = ((RemoteGroupsUiState)this.$holder.getValue()).joinedGroupId;
        if (joinedGroupId != null) {
            // This call runs before the state update, so if the callback throws, the id is left in
            // place.
            this.$onMessage.invoke(joinedGroupId);
            GroupViewModel owner = this.viewModel;

            // Clear the consumed value atomically
            a6.j0_2 state;
            Object value;
            // Re-reads owner.state and its value on every pass until state.i returns true, so the
            // copy is always built from the latest value.
            do {
                state = owner.state;
            } while (!state.i(value = state.getValue(), RemoteGroupsUiState.copy((RemoteGroupsUiState)value, false, null, false, false, false, null, null, false, 191)));
        }

        return y5.z_2.a;
    }
}
