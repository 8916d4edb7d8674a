package app.habit.ui;

/**
 * Coroutine body that clears the view model's per-user state: userId becomes null and the three
 * flows are emptied.
 */
public final class ViewModelResetEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HabitViewModel viewModel;

    public ViewModelResetEffect(HabitViewModel viewModel, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        return new ViewModelResetEffect(
                this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {

        return ((ViewModelResetEffect) create(
                (kotlin.Pair) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Never suspends. The value given to invoke is cast to kotlin.Pair and otherwise unused.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        HabitViewModel todayViewModel = this.viewModel;
        // userId becomes null, then the habits, tasks and shared groups flows get the empty list,
        // in that order.
        todayViewModel.clearUser();
        return kotlin.Unit.INSTANCE;
    }
}
