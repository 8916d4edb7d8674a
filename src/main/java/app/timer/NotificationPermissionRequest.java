/*
 * A coroutine body that asks for the notification permission through a Compose activity-result
 * launcher, but only on API level 33 or above; on older devices it does nothing. create copies the
 * captured launcher into a fresh instance for each continuation. invoke builds such an instance
 * and runs invokeSuspend at once, which finishes in a single step without suspending.
 */
package app.timer;

import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationPermissionRequest extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ManagedActivityResultLauncher $permissionLauncher;

    public NotificationPermissionRequest(ManagedActivityResultLauncher permissionLauncher, Continuation continuation) {
        super(2, continuation);
        this.$permissionLauncher = permissionLauncher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationPermissionRequest(this.$permissionLauncher, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NotificationPermissionRequest) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it before the launcher
        // is touched.
        ResultKt.throwOnFailure(obj);
        // The runtime notification permission exists from API 33 on
        if (Build.VERSION.SDK_INT >= 33) {
            this.$permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.INSTANCE;
    }
}
