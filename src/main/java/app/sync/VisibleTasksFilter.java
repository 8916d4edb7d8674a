/*
 * Applies the show-secrets setting to a list as a three-argument suspend lambda whose body is
 * picked by variant. invoke makes a new instance with the same variant, copies the list and flag
 * into its fields and runs invokeSuspend with Unit, which returns without suspending. Variants 0
 * and 1 hand the flag to visibleItems with differing callbacks. Variant 2 returns the list as is
 * when the flag is true and otherwise strips it through withoutSecretTree.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import com.calrotix.app.domain.model.VisibilityKt;
import java.util.List;
import lambdas.ActionLambda;
import kotlin.Unit;

public final class VisibleTasksFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Read by invokeSuspend: variant 2 tests it directly, while variants 0 and 1 forward it to
     * visibleItems.
     */
    public boolean showSecrets;
    // selects which of the merged lambda bodies runs
    public final int variant;
    public List items;

    public VisibleTasksFilter(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    /**
     * Arity 3 covers the list, the flag and the continuation; a variant other than 0 or 1 yields a
     * variant 2 instance, and a non-Boolean flag fails the cast before any work is done.
     */
    @Override
    public final Object invoke(Object itemsArg, Object showSecretsArg, Object continuationArg) {
        int currentVariant = this.variant;
        List list = (List) itemsArg;
        boolean show = ((Boolean) showSecretsArg).booleanValue();
        Continuation continuation = (Continuation) continuationArg;
        switch (currentVariant) {
            case 0:
                VisibleTasksFilter visibleTasksFilter = new VisibleTasksFilter(3, continuation, 0);
                visibleTasksFilter.items = list;
                visibleTasksFilter.showSecrets = show;
                return visibleTasksFilter.invokeSuspend(Unit.INSTANCE);
            case 1:
                VisibleTasksFilter visibleTasksFilter2 = new VisibleTasksFilter(3, continuation, 1);
                visibleTasksFilter2.items = list;
                visibleTasksFilter2.showSecrets = show;
                return visibleTasksFilter2.invokeSuspend(Unit.INSTANCE);
            default:
                VisibleTasksFilter visibleTasksFilter3 = new VisibleTasksFilter(3, continuation, 2);
                visibleTasksFilter3.items = list;
                visibleTasksFilter3.showSecrets = show;
                return visibleTasksFilter3.invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * throwOnFailure rethrows only a failed result, which the Unit passed by invoke never is, so
     * each branch goes straight to its filtering call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List list = (List) this.items;
                boolean show = this.showSecrets;
                return VisibilityKt.visibleItems(list, show, new ActionLambda(10));
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List taskList = (List) this.items;
                boolean showAll = this.showSecrets;
                return VisibilityKt.visibleItems(taskList, showAll, new ActionLambda(14));
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List treeItems = (List) this.items;
                // Unlike variants 0 and 1, this path skips VisibilityKt entirely when showSecrets
                // is true and returns the same list object it was given.
                return this.showSecrets ? treeItems : VisibilityKt.withoutSecretTree(treeItems, new ActionLambda(21), new ActionLambda(22), new ActionLambda(23));
        }
    }
}
