package app.session;

import W.Q;
import W.y_2;

public abstract class StoreHolder {
    public static final y_2 store;

    static {
        // Built once at class load; every user shares this single instance.
        y_2 wrapper = new y_2(UuidProvider.NULL_PROVIDER, Q.f);
        store = wrapper;
    }
}
