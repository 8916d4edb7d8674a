/*
 * Supplies fixed settings for the ru.ok.tracer library: never disabled, this package as namespace,
 * a constant app token, a release environment and a null build UUID that callers must accept.
 */
package com.vk.id.tracking.tracer;

import ru.ok.tracer.manifest.BaseTracerManifest;

public final class TracerLibraryManifest implements BaseTracerManifest {
    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public String namespace() {
        return "com.vk.id.tracking.tracer";
    }

    @Override
    public String appToken() {
        return "TRACER_APP_TOKEN_PLACEHOLDER";
    }

    @Override
    public String versionName() {
        return "2.7.3";
    }

    @Override
    public String environment() {
        return "release";
    }

    @Override
    public String buildUuid() {
        return null;
    }
}
