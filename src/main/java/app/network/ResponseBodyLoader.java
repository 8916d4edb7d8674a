package app.network;

import app.onboarding.ResultKt;
import app.ui.dialogs.BreakDialogKt;

import java.util.regex.Pattern;

/**
 * Picks what to read from the response by variant: 0 gives the header map, any other value gives
 * the parsed Content-Type.
 */
public final class ResponseBodyLoader implements L5.a_2 {
    public final int variant;
    public final NetworkResponse response;

    public ResponseBodyLoader(NetworkResponse networkResponse, int i) {
        this.variant = i;
        this.response = networkResponse;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        NetworkResponse networkResponse = this.response;
        switch (i) {
            case 0:
                o6.c_2 httpConstants = o6.c_2.n;
                return ResultKt.toHeaderMap(networkResponse.headers);
            default:
                // Returns null when the response has no Content-Type header, so callers must
                // handle a missing media type.
                String str = networkResponse.headers.a("Content-Type");
                if (str != null) {
                    Pattern pattern = o6.s_2.d;
                    return BreakDialogKt.parseMediaType(str);
                }
                return null;
        }
    }
}
