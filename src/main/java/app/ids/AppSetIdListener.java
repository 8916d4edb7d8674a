/*
 * Handles an app-set ID result delivered as a ValueListener value. It compares the result's scope
 * and id with previously known values, and for each one that differs it persists the new value and
 * records it on the provider. The scope is written straight to SharedPreferences with commit,
 * while the id goes through PrefsCache.put.
 */
package app.ids;

import common.BoxKt;
import appset.AppSetIdInfo;
import tasks.ValueListener;

import android.content.SharedPreferences;

public final class AppSetIdListener implements ValueListener {

    public final OaidProvider provider;
    /**
     * Previously stored scope that the incoming scope is compared against.
     */
    public final int scope;
    public final PrefsCache prefsCache;
    /**
     * Previously stored id; a matching incoming id skips the id step.
     */
    public final String cachedId;

    public AppSetIdListener(final OaidProvider provider, final int scope, final PrefsCache prefsCache, final String cachedId) {
        this.provider = provider;
        this.scope = scope;
        this.prefsCache = prefsCache;
        this.cachedId = cachedId;
    }

    @Override
    public final void accept(final Object value) {
        // The value must be an AppSetIdInfo; anything else throws ClassCastException.
        final AppSetIdInfo info = (AppSetIdInfo) value;

        final int scope = info.scope;
        // A failed preferences write is only logged, so a changed scope is still recorded on the
        // provider afterwards.
        if (scope != this.scope) {
            try {
                ((SharedPreferences) prefsCache.sharedPreferences).edit().putInt("asis", scope).commit();
            } catch (final Throwable t) {
                BoxKt.logError("PrefsCache exception - " + t);
            }
            BoxKt.log("AppSetIdProvider: new scope value has been received: " + scope);
            provider.record("asis", String.valueOf(scope));
        }
        final String id = info.id;
        // id is dereferenced here, so a null id throws, while a null cachedId always counts as a
        // change.
        if (!id.equals(cachedId)) {
            prefsCache.put("asid", id);
            provider.record("asid", id);
            BoxKt.log("AppSetIdProvider: new id value has been received: ".concat(id));
        }
    }

}
