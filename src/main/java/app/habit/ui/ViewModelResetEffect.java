package app.habit.ui;

/**
 * Coroutine body that clears the view model's per-user state: userId becomes null and the three
 * flows are emptied.
 */
public final class ViewModelResetEffect extends E5.j implements L5.e_2 {
    public final HabitViewModel viewModel;

    public ViewModelResetEffect(HabitViewModel viewModel, C5.d_2 continuation) {

        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final C5.d_2 create(Object value, C5.d_2 continuation) {

        return new ViewModelResetEffect(
                this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {

        return ((ViewModelResetEffect) create(
                (y5.j) value, (C5.d_2) continuation)).invokeSuspend(
                y5.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Never suspends. The value given to invoke is cast to y5.j and otherwise unused.
        D5.a_2 coroutineSingletons = D5.a_2.COROUTINE_SUSPENDED;
        W4.z_2.d1(result);
        HabitViewModel todayViewModel = this.viewModel;
        todayViewModel.userId = null;

        z5.t_2 emptyList = z5.t_2.a;
        a6.j0_2 mutableStateFlow = todayViewModel.habitItems;
        mutableStateFlow.getClass();
        // All three flows get the same empty-list instance z5.t_2.a, in this order: habits, tasks,
        // shared groups.
        mutableStateFlow.k(null, emptyList);
        a6.j0_2 mutableStateFlow2 = todayViewModel.taskItems;
        mutableStateFlow2.getClass();
        mutableStateFlow2.k(null, emptyList);
        a6.j0_2 mutableStateFlow3 = todayViewModel.sharedGroups;
        mutableStateFlow3.getClass();
        mutableStateFlow3.k(null, emptyList);
        return y5.z_2.a;
    }
}
