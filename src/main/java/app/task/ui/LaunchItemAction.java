/*
 * Acts as a no-argument callback that routes one item to a GroupViewModel, with the route fixed by
 * the $value case id given at construction. Cases 0 and 2 call selectItem straight away on the
 * calling thread. Case 1 and every other id start a coroutine in the view model's scope, built
 * from a GroupItemJob that holds the same view model and item. Every branch returns Unit, so a
 * caller gets no result and no signal that the work has finished.
 */
package app.task.ui;

import app.group.GroupItemJob;
import app.group.GroupViewModel;
import app.item.ItemModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

/** Hands [item] to the view model, directly or in a coroutine; cases 0 and 1 skip a null view model. */
public final class LaunchItemAction implements Function0 {
    /**
     * All three captures are final and set once, so each instance always takes the same branch
     * with the same view model and item.
     */
    public LaunchItemAction(GroupViewModel $vm, ItemModel $item, int $value) {
        this.$value = $value;
        this.$vm = $vm;
        this.$item = $item;
    }

    public final int $value;
    public final GroupViewModel $vm;
    public final ItemModel $item;

    @Override
    public final Object invoke() {
        // Cases 0 and 2 call selectItem directly. Case 1 and default instead pass a new
        // GroupItemJob to launch, with 3 as the default mask.
        switch ($value) {
            case 0:
                GroupViewModel viewModel = this.$vm;
                if (viewModel != null) {
                    ItemModel item = this.$item;
                    viewModel.selectItem(item);
                }
                return Unit.INSTANCE;
            case 1:
                GroupViewModel viewModel2 = this.$vm;
                if (viewModel2 != null) {
                    ItemModel item2 = this.$item;
                    // The coroutine is tied to viewModelScope, so it is cancelled when the view
                    // model is cleared. The returned Job is dropped, so nothing here can await it
                    // or cancel it.
                    BuildersKt.launch$default(
                            ViewModelKt.getViewModelScope(viewModel2),
                            null,
                            null,
                            new GroupItemJob(viewModel2, item2, null),
                            3,
                            null
                    );
                }
                return Unit.INSTANCE;
            case 2:
                // Unlike case 0, this case has no null check, so $vm must be non-null here or
                // selectItem throws NullPointerException.
                GroupViewModel viewModel3 = this.$vm;
                ItemModel item3 = this.$item;
                viewModel3.selectItem(item3);
                return Unit.INSTANCE;
            // Any id other than 0, 1 and 2 lands here. For example, $value = 7 launches the same
            // job as case 1 but without case 1's null check on $vm.
            default:
                GroupViewModel viewModel4 = this.$vm;
                ItemModel item4 = this.$item;
                BuildersKt.launch$default(
                        ViewModelKt.getViewModelScope(viewModel4),
                        null,
                        null,
                        new GroupItemJob(viewModel4, item4, null),
                        3,
                        null
                );
                return Unit.INSTANCE;
        }
    }
}
