package app.notes.ui;

import functions.ActionCallback2;
import lang.Unit;
import snapshot.Composer;

public final class ListAddAction implements ActionCallback2 {
    public final Composer list;
    public final int item;
    
    public ListAddAction(Composer list, int item) {
        this.list = list;
        this.item = item;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        // Boxed to Integer for add. Each invoke adds again, so repeated calls add the item
        // repeatedly.
        Integer value = item;
        list.add(value);
        return Unit.INSTANCE;
    }
}
