/*
 * Wraps a VKIDApiService in a Function1 whose invoke passes the service and its argument, cast to
 * HttpResponse, to one of three static VKIDApiService methods chosen by the int given at
 * construction.
 */
package app.vkid.api;

import com.vk.id.internal.api.VKIDApiService;
import com.vk.id.network.http.HttpResponse;

import kotlin.jvm.functions.Function1;

public final class VKIDApiFunction implements Function1 {
    public final int $switch_field;
    public final VKIDApiService $receiver;

    public VKIDApiFunction(VKIDApiService vKIDApiService, int i) {
        this.$switch_field = i;
        this.$receiver = vKIDApiService;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switch_field) {
            case 0:
                return VKIDApiService.a(this.$receiver, (HttpResponse) obj);
            case 1:
                return VKIDApiService.d(this.$receiver, (HttpResponse) obj);
            // Every value besides 0 and 1 goes to c.
            default:
                return VKIDApiService.c(this.$receiver, (HttpResponse) obj);
        }
    }
}
