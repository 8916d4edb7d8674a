/*
 * Runs once as a coroutine body to pass a pending joined-group id to a callback and then clear
 * that id from the view model's join state, so the same id is not passed twice. create builds a
 * fresh instance around the captured State, callback and view model for a new continuation, and
 * invoke starts it at once. invokeSuspend reads the id from the captured State snapshot, calls
 * onMessage, and only then rewrites the view model's state flow. The callback therefore runs while
 * the flow still holds the id.
 */
package app.group.viewmodel;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.invite.join.InviteJoinState;
import app.invite.join.JoinViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ConsumePendingMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $_pendingInviteJoinState;
    public final Function1 $onMessage;
    public final JoinViewModel this$0;

    public ConsumePendingMessage(State state, Function1 onMessage, JoinViewModel joinViewModel, Continuation continuation) {
        super(2, continuation);
        this.$_pendingInviteJoinState = state;
        this.$onMessage = onMessage;
        this.this$0 = joinViewModel;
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
        // Rethrows if the value the coroutine was resumed with is a failure, before any state is
        // read.
        ResultKt.throwOnFailure(obj);
        // The id comes from the captured State snapshot, not from the flow updated below. A null
        // id means nothing is pending, so the body returns without touching the flow.
        String str = ((InviteJoinState) this.$_pendingInviteJoinState.getValue()).getJoinedGroupId();
        if (str != null) {
            this.$onMessage.invoke(str);
            JoinViewModel joinViewModel = this.this$0;
            // Compare-and-set retry loop. If another writer changes the flow between getValue and
            // compareAndSet, the copy is rebuilt from the newer value, so concurrent changes to
            // code, phase or failure are kept and only the id is dropped.
            do {
                stateFlow = joinViewModel.getJoinState().getState();
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, clearJoinedGroup((InviteJoinState) value)));
        }
        return Unit.INSTANCE;
    }

    // Keeps code, phase and failure; only the handed-over group id is cleared.
    private static InviteJoinState clearJoinedGroup(InviteJoinState s) {
        return s.copy(s.getCode(), s.getPhase(), null, s.getFailure());
    }
}
