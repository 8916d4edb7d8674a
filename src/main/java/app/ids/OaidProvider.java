/*
 * Collector that fetches an advertising ID and its tracking-limit flag through reflection, so the
 * client library is not needed at compile time. load() records both values on this collector under
 * its lock and then stores them in PrefsCache. Any reflective failure leaves the affected value
 * null, and that null is passed on to record and put as it is.
 */
package app.ids;

import base.Collector;
import common.BoxKt;

import android.content.Context;

import java.lang.reflect.Method;

public final class OaidProvider extends Collector {

    public OaidProvider(final int scope) {
        super(scope);
    }

    public boolean enabled;

    public void load(final android.content.Context ctx) {
        String oaid = null;
        String limit = null;
        try {
            // When the class is absent, Class.forName throws, and the outer catch leaves both
            // values null.
            final Class<?> adInfoClass = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
            BoxKt.log("HuaweiOAIdDataProvider: Send huawei AId");

            Method getAdvertisingIdInfo = adInfoClass.getMethod("getAdvertisingIdInfo", Context.class);
            // The receiver is null because getAdvertisingIdInfo is invoked as a static method that
            // takes the Context.
            Object AdInfo = getAdvertisingIdInfo == null ? null : getAdvertisingIdInfo.invoke(null, ctx);
            if (AdInfo != null) {
                Method getId = AdInfo.getClass().getMethod("getId");
                oaid = getId == null ? null : (String) getId.invoke(AdInfo);
                if (getId != null) {
                    BoxKt.log("HuaweiOAIdDataProvider: Huawei AId - " + oaid);
                }
                // This separate try means a failure while reading the tracking flag keeps the id
                // that was already read.
                try {
                    Method isLimitAdTrackingEnabled = AdInfo.getClass().getMethod("isLimitAdTrackingEnabled");
                    if (isLimitAdTrackingEnabled != null) {
                        // If the call returns null, unboxing throws a NullPointerException here,
                        // and the inner catch leaves limit null.
                        Boolean bool = ((Boolean) isLimitAdTrackingEnabled.invoke(AdInfo));
                        // "1" when ad tracking is not limited, "0" otherwise
                        limit = "" + (!bool ? 1 : 0);
                        BoxKt.log("HuaweiOAIdDataProvider: Huawei ad tracking enabled - " + !bool);
                    }
                } catch (final Throwable ignored) {
                }
            }
        } catch (final Throwable ignored) {
        }

        // Both records run while holding this instance's lock, so other code synchronized on it
        // sees the pair written together.
        synchronized (this) {
            record("oaid", oaid);
            record("oaid_tracking_enabled", limit);
        }
        // The values are persisted under the keys hoaid and hlimit outside the lock, and
        // PrefsCache.of is called separately for each put.
        PrefsCache.of(ctx).put("hoaid", oaid);
        PrefsCache.of(ctx).put("hlimit", limit);
    }

}
