/*
 * Filters lists against secret owners as a suspend lambda that takes items, owners and a
 * show-secrets flag, with one of three bodies picked by variant. invoke builds a fresh instance
 * with the same variant, stores the three arguments in its fields and runs invokeSuspend once with
 * Unit, so each call works on its own copy of the state. Variants 0 and 1 return the items
 * unchanged when the flag is true; otherwise they drop items through withoutSecretOwners, using
 * ids that secretIds derives from the owners list. Variant 2 applies the same filter to task
 * completions and then groups their dates by task id.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import com.calrotix.app.data.local.entity.TaskCompletionEntity;
import com.calrotix.app.domain.model.VisibilityKt;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import lambdas.ActionLambda;
import kotlin.Unit;

public final class CompletionDatesGrouper extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * When true, every variant skips the secret-owner filter and works on the items as given.
     */
    public boolean showSecrets;
    // selects which of the merged lambda bodies runs
    public final int variant;
    /**
     * List passed as the first invoke argument; variant 2 casts each element to
     * TaskCompletionEntity.
     */
    public List items;
    /**
     * Input to secretIds, read only when showSecrets is false.
     */
    public List owners;

    /**
     * arity goes to SuspendLambda; invoke always passes 4, covering the three values plus the
     * continuation.
     */
    public CompletionDatesGrouper(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    /**
     * A non-Boolean third argument fails the cast before any work is done, and any variant other
     * than 0 or 1 falls to the default branch and builds a variant 2 instance.
     */
    @Override
    public final Object invoke(Object itemsArg, Object ownersArg, Object showSecretsArg, Object continuationArg) {
        int currentVariant = this.variant;
        List list = (List) itemsArg;
        List ownerList = (List) ownersArg;
        boolean show = ((Boolean) showSecretsArg).booleanValue();
        Continuation continuation = (Continuation) continuationArg;
        switch (currentVariant) {
            case 0:
                CompletionDatesGrouper completionDatesGrouper = new CompletionDatesGrouper(4, continuation, 0);
                completionDatesGrouper.items = list;
                completionDatesGrouper.showSecrets = show;
                completionDatesGrouper.owners = ownerList;
                return completionDatesGrouper.invokeSuspend(Unit.INSTANCE);
            case 1:
                CompletionDatesGrouper completionDatesGrouper2 = new CompletionDatesGrouper(4, continuation, 1);
                completionDatesGrouper2.items = list;
                completionDatesGrouper2.showSecrets = show;
                completionDatesGrouper2.owners = ownerList;
                return completionDatesGrouper2.invokeSuspend(Unit.INSTANCE);
            default:
                CompletionDatesGrouper completionDatesGrouper3 = new CompletionDatesGrouper(4, continuation, 2);
                completionDatesGrouper3.items = list;
                completionDatesGrouper3.showSecrets = show;
                completionDatesGrouper3.owners = ownerList;
                return completionDatesGrouper3.invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs to completion without suspending; throwOnFailure rethrows only if the incoming result
     * holds a failure, which the Unit passed by invoke never does.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        LinkedHashMap groups;
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List list = (List) this.items;
                List ownerList = (List) this.owners;
                // secretIds is built from the owners with two callbacks and passed, together with
                // a third callback, to withoutSecretOwners; none of this runs when showSecrets is
                // true.
                return this.showSecrets ? list : VisibilityKt.withoutSecretOwners(list, VisibilityKt.secretIds(ownerList, new ActionLambda(11), new ActionLambda(12)), new ActionLambda(13));
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List habitList = (List) this.items;
                List habitOwners = (List) this.owners;
                return this.showSecrets ? habitList : VisibilityKt.withoutSecretOwners(habitList, VisibilityKt.secretIds(habitOwners, new ActionLambda(15), new ActionLambda(16)), new ActionLambda(17));
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                List completions = (List) this.items;
                List completionOwners = (List) this.owners;
                // Filtering comes before grouping, so completions removed by the owner filter
                // never reach the map.
                Iterable iterable = (Iterable) (this.showSecrets ? completions : VisibilityKt.withoutSecretOwners(completions, VisibilityKt.secretIds(completionOwners, new ActionLambda(18), new ActionLambda(19)), new ActionLambda(20)));
                // completion dates grouped by task id
                LinkedHashMap datesByTask = new LinkedHashMap<>();
                Iterator it = iterable.iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    // groups is only an alias of datesByTask, reassigned on each pass so that it
                    // is set when the loop breaks.
                    groups = datesByTask;
                    if (!hasNext) {
                        break;
                    }
                    Object next = it.next();
                    Object taskId = ((TaskCompletionEntity) next).getTaskId();
                    // The LinkedHashMap keeps task ids in the order of their first completion, and
                    // a null from get marks a new id, so an empty list is stored before the add.
                    Object dates = datesByTask.get(taskId);
                    if (dates == null) {
                        dates = new ArrayList();
                        datesByTask.put(taskId, dates);
                    }
                    ((List) dates).add(LocalDate.ofEpochDay(((TaskCompletionEntity) next).getDate()));
                }
                // mapCapacity sizes the map for the group count so filling it does not rehash, and
                // toList turns each ArrayList into a separate list; empty input yields an empty
                // map.
                LinkedHashMap resultMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(groups.size()));
                Iterator entries = groups.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    Object key = entry.getKey();
                    resultMap.put(key, kotlin.collections.CollectionsKt.toList((Iterable) (List) entry.getValue()));
                }
                return resultMap;
        }
    }
}
