/*
 * Action that boxes a fixed int and appends it to a SnapshotStateList on each call, so invoking it
 * twice adds the item twice.
 */
package app.notes.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ListAddAction implements Function0 {
    public final SnapshotStateList list;
    public final int item;
    
    public ListAddAction(SnapshotStateList list, int item) {
        this.list = list;
        this.item = item;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        Integer value = item;
        // Adding to a snapshot list notifies composition that reads the list.
        list.add(value);
        return Unit.INSTANCE;
    }
}
