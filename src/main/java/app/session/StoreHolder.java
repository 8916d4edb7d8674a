/*
 * Defines one app-wide composition local whose default is UuidProvider's NULL_PROVIDER and whose
 * readers update only when a new value is not structurally equal to the old one.
 */
package app.session;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class StoreHolder {
    public static final DynamicProvidableCompositionLocal store;

    static {
        DynamicProvidableCompositionLocal wrapper = new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), UuidProvider.Companion.getNULL_PROVIDER());
        store = wrapper;
    }
}
