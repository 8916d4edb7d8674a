package app.account;

import app.consent.ConsentType;

/**
 * Calls callback with a fixed value picked by kind, so callback must accept that type. Kinds 0 and
 * 1 send a ConsentType, kinds 2 to 5 a Boolean, and any other kind the Integer 5.
 */
public final class ConsentCallback implements L5.a_2 {
    public final L5.c_2 callback;
    public final int kind;

    public ConsentCallback(int i, L5.c_2 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConsentType consentType = ConsentType.CONSENT;
                this.callback.invoke(consentType);
                return y5.z_2.a;
            case 1:
                ConsentType consentType2 = ConsentType.PRIVACY;
                this.callback.invoke(consentType2);
                return y5.z_2.a;
            case 2:
                // Kinds 2 and 4 both send TRUE, and kinds 3 and 5 both send FALSE. Each pair
                // differs only in kind.
                this.callback.invoke(Boolean.TRUE);
                return y5.z_2.a;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return y5.z_2.a;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return y5.z_2.a;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                return y5.z_2.a;
            case 6:
                this.callback.invoke(5);
                return y5.z_2.a;
            default:
                this.callback.invoke(5);
                return y5.z_2.a;
        }
    }
}
