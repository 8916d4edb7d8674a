/*
 * Zero-argument action that forwards one fixed value, chosen by kind, to a one-argument callback
 * and then returns Unit. Kinds 0 and 1 pass a ConsentType, kinds 2 to 5 pass Boolean values, and
 * kind 6 and every other kind pass the Integer 5.
 */
package app.account;

import app.consent.ConsentType;

public final class ConsentCallback implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;

    public ConsentCallback(int i, kotlin.jvm.functions.Function1 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and 4 both pass TRUE, and kinds 3 and 5 both pass FALSE. For example, kind 4
        // reaches the callback exactly as kind 2 does.
        switch (this.kind) {
            case 0:
                ConsentType consentType = ConsentType.CONSENT;
                this.callback.invoke(consentType);
                return kotlin.Unit.INSTANCE;
            case 1:
                ConsentType consentType2 = ConsentType.PRIVACY;
                this.callback.invoke(consentType2);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke(5);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(5);
                return kotlin.Unit.INSTANCE;
        }
    }
}
