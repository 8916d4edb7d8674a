/*
 * Wraps a certificate's bytes as a Binder object that answers two transaction codes. Code 1
 * replies with the bytes from getCertificateBytes wrapped in a CertBlob binder, and code 2 replies
 * with a hash of the 25-byte array given to the constructor. Subclasses only supply the bytes.
 * equals compares that hash first and then the full byte arrays, and hashCode returns the same
 * hash, so the two stay consistent.
 */
package certdata;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import binder.BinderHolder;
import binder.BinderStub;

import certapi.CertData;

import wrap.CertBlob;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class AbstractCertData extends BinderStub implements CertData {
    /**
     * Computed once in the constructor with Arrays.hashCode; it is the reply to transaction code 2
     * and the value of hashCode.
     */
    public final int certHash;

    public AbstractCertData(byte[] bArr) {
        super("com.google.android.gms.common.internal.ICertData");
        // Only arrays of exactly 25 bytes are accepted; any other length throws
        // IllegalArgumentException before the hash is taken.
        if (bArr.length != 25) {
            throw new IllegalArgumentException();
        }
        this.certHash = Arrays.hashCode(bArr);
    }

    /**
     * ISO-8859-1 maps each char from 0 to 255 to one byte, and every Java runtime must support
     * that charset, so the catch branch is treated as impossible and rethrown as an
     * AssertionError.
     */
    public static byte[] toIsoBytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Codes other than 1 and 2 return false, which tells the Binder framework the transaction
        // was not handled.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeInt(this.certHash);
            return true;
        }
        // Code 1 writes the no-exception header first and then the CertBlob as a strong binder, so
        // the caller reads the status before the binder.
        byte[] certificateBytes = getCertificateBytes();
        CertBlob certBlob = new CertBlob(certificateBytes);
        parcel2.writeNoException();
        int token = BinderHolder.token;
        parcel2.writeStrongBinder(certBlob);
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CertData)) {
            try {
                // Lets the catch below handle the RemoteException of the remote certificate lookup.
                if (false) {
                    throw (RemoteException) null;
                }
                CertData certData = (CertData) obj;
                // The cheap hash comparison comes first, so full byte arrays are fetched and
                // compared only when the hashes already match.
                if (((AbstractCertData) certData).certHash != this.certHash) {
                    return false;
                }
                // The other object's bytes are wrapped in a CertBlob and read back from its bytes
                // field, and Arrays.equals then compares them element by element with this
                // object's bytes.
                byte[] certificateBytes = ((AbstractCertData) certData).getCertificateBytes();
                byte[] otherBytes = new CertBlob(certificateBytes).bytes;
                return Arrays.equals(getCertificateBytes(), otherBytes);
            } catch (RemoteException e) {
                // A failed remote lookup is logged and counts as not equal, so equals never
                // propagates the exception.
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal objects must share certHash, because equals returns false whenever the hashes
        // differ, so this stays consistent with equals.
        return this.certHash;
    }
}
