/*
 * Keeps the full certificate bytes and hands only their first 25 to the parent for hashing;
 * copyOfRange pads shorter arrays with zeros, so they still pass the parent's length check.
 */
package certdata;

import java.util.Arrays;

public final class CertDataImpl extends AbstractCertData {
    public final byte[] certBytes;

    public CertDataImpl(byte[] certBytes) {
        super(Arrays.copyOfRange(certBytes, 0, 25));
        this.certBytes = certBytes;
    }
    
    @Override
    public final byte[] getCertificateBytes() {
        return this.certBytes;
    }
}
