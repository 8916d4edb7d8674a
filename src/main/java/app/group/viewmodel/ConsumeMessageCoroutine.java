/*
 * Coroutine body that passes a pending joined-group id to a callback once, then clears it from the
 * view model's UI state. It reads the id from the captured State snapshot and writes only to the
 * view model's flow. create builds a fresh instance that shares the three captures but has a new
 * continuation, and invoke runs that instance's body at once. The body never suspends, so it
 * finishes in the first call and returns Unit.
 */
package app.group.viewmodel;

public final class ConsumeMessageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.State $holder;
    public final kotlin.jvm.functions.Function1 $onMessage;
    public final GroupViewModel viewModel;

    public ConsumeMessageCoroutine(androidx.compose.runtime.State holder, kotlin.jvm.functions.Function1 onMessage, GroupViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope-and-continuation pair that invoke accepts.
        super(2, continuation);
        this.$holder = holder;
        this.$onMessage = onMessage;
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored, and each call gets its own instance bound to the given
        // continuation.
        return new ConsumeMessageCoroutine(this.$holder, this.$onMessage, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConsumeMessageCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result is a failure. With the Unit that invoke passes, it returns
        // normally.
        kotlin.ResultKt.throwOnFailure(result);
        String joinedGroupId = ((RemoteGroupsUiState)this.$holder.getValue()).getJoinedGroupId();
        // A null id means nothing is pending, so neither the callback nor the state write happens.
        if (joinedGroupId != null) {
            // The callback runs before the clear. If it throws, the id stays in the state.
            this.$onMessage.invoke(joinedGroupId);
            GroupViewModel owner = this.viewModel;

            // Clear the consumed value atomically
            kotlinx.coroutines.flow.MutableStateFlow state;
            Object value;
            do {
                state = owner.getUiState();
            } while (!state.compareAndSet(value = state.getValue(), withoutJoinedGroup((RemoteGroupsUiState)value)));
        }

        return kotlin.Unit.INSTANCE;
    }

    /**
     * Passes every field of s back to copy except the joined-group id, which becomes null. The
     * arguments are matched by position, so they must stay in copy's declared order.
     */
    private static RemoteGroupsUiState withoutJoinedGroup(RemoteGroupsUiState s) {
        return s.copy(s.getLoading(), s.getGroups(), s.getHasError(), s.getInviteNotFound(), s.getNeedsLogin(), s.getJustCreated(), null, s.getScannedNotInvite(), s.isOffline());
    }
}
