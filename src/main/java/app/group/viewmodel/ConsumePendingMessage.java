package app.group.viewmodel;

import a6.MutableStateFlow;
import app.invite.join.InviteJoinState;
import C5.Continuation;
import D5.CoroutineSingletons;
import E5.SuspendLambda;
import L5.Function1;
import L5.Function2;
import W.X_2;
import W4.ResultKt;
import X5.CoroutineScope;
import y5.Unit;

/**
 * Coroutine body that hands a joined group id to a callback, then rewrites the view model's
 * invite-join state.
 */
public final class ConsumePendingMessage extends SuspendLambda implements Function2 {
    public final X_2 $_pendingInviteJoinState;
    public final Function1 $onMessage;
    public final GroupViewModel this$0;

    public ConsumePendingMessage(X_2 state, Function1 onMessage, GroupViewModel groupViewModel, Continuation continuation) {
        super(2, continuation);
        this.$_pendingInviteJoinState = state;
        this.$onMessage = onMessage;
        this.this$0 = groupViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConsumePendingMessage(this.$_pendingInviteJoinState, this.$onMessage, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConsumePendingMessage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow stateFlow;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null id means nothing is pending: no callback runs and the state is left unchanged.
        String str = ((InviteJoinState) this.$_pendingInviteJoinState.getValue()).joinedGroupId;
        if (str != null) {
            // The callback runs before the state is rewritten.
            this.$onMessage.invoke(str);
            GroupViewModel groupViewModel = this.this$0;
            // compareAndSet fails if another writer changed the state after it was read, so the
            // copy is rebuilt from the newest value until it is stored.
            do {
                stateFlow = groupViewModel.loggedInJob.state;
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, InviteJoinState.copy$default((InviteJoinState) value, null, null, null, 11)));
        }
        return Unit.INSTANCE;
    }
}
