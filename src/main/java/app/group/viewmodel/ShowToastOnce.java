/*
 * Runs once as a coroutine body to show a toast when the remote groups UI state says a scanned
 * code was not an invite, then clears that flag in the view model. create rebuilds the instance
 * with the captured context, message, view model and State for a new continuation, and invoke runs
 * it immediately. The flag is checked on the captured State snapshot. The clear goes through a
 * compare-and-set loop on the view model's flow, so only that flag changes.
 */
package app.group.viewmodel;

import android.content.Context;
import android.widget.Toast;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ShowToastOnce extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $message;
    public final State $state;
    public final GroupViewModel this$0;

    public ShowToastOnce(Context context, String str, GroupViewModel groupViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.this$0 = groupViewModel;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastOnce(this.$context, this.$message, this.this$0, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastOnce) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When the flag is false, nothing happens, so later runs show no toast until the flag is
        // set again.
        if (((RemoteGroupsUiState) this.$state.getValue()).getScannedNotInvite()) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.$context, this.$message, 0).show();
            GroupViewModel groupViewModel = this.this$0;
            // Retries if another update lands between the read and the compare-and-set, rebuilding
            // the copy from the newer value so the other fields are kept.
            do {
                mutableStateFlow = groupViewModel.getUiState();
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, copyWithoutScanFlag((RemoteGroupsUiState) value)));
        }
        return Unit.INSTANCE;
    }

    /**
     * Copies every field as it is except the eighth argument, the scan flag, which is forced to
     * false.
     */
    private static RemoteGroupsUiState copyWithoutScanFlag(RemoteGroupsUiState s) {
        return s.copy(s.getLoading(), s.getGroups(), s.getHasError(), s.getInviteNotFound(), s.getNeedsLogin(), s.getJustCreated(), s.getJoinedGroupId(), false, s.isOffline());
    }
}
