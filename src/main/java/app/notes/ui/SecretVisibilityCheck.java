/*
 * Suspend lambda that combines three inputs into one boolean. The result is true only when
 * hasSecret is true, the visibility is Visibility.SECRET and isEnabled is false. invoke stores the
 * three arguments on a fresh instance and runs its body at once, so it never suspends.
 */
package app.notes.ui;

import kotlin.ResultKt;
import com.calrotix.app.domain.model.Visibility;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SecretVisibilityCheck extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean isEnabled;
    public Visibility visibility;
    public boolean hasSecret;
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object enabledArg, java.lang.Object visibilityArg, java.lang.Object secretArg, java.lang.Object completionArg) {
        // Unboxing a null Boolean argument throws here, while a null visibility is allowed and
        // simply yields false.
        boolean enabled = (Boolean) enabledArg;
        Visibility visibility = (Visibility) visibilityArg;
        boolean secret = (Boolean) secretArg;
        Continuation completion = (Continuation) completionArg;
        SecretVisibilityCheck check = new SecretVisibilityCheck(4, completion);
        check.isEnabled = enabled;
        check.visibility = visibility;
        check.hasSecret = secret;
        return check.invokeSuspend(Unit.INSTANCE);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean enabled = isEnabled;
        Visibility visibility = this.visibility;
        // For example, enabled false with SECRET and secret true gives true. Making enabled true,
        // or using any other visibility, gives false. Visibility is compared only when hasSecret
        // holds.
        return hasSecret && visibility == Visibility.SECRET && !enabled;
    }
    
    /**
     * Arity 4 counts the three values plus the continuation, matching Function4.
     */
    public SecretVisibilityCheck(int arity, Continuation completion) {
        super(arity, completion);
    }
}
