/*
 * Wraps Android's X509TrustManagerExtensions as OkHttp's CertificateChainCleaner. It returns the
 * chain the platform builds while validating the server for a hostname, and turns validation
 * failures into SSLPeerUnverifiedException.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class TrustManagerChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    override fun equals(other: Any?): Boolean {
        // Equality uses the identity of the trust manager and matches identityHashCode below, so
        // two cleaners over one manager are equal.
        return other is TrustManagerChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        try {
            // The platform call validates the chain for the hostname and returns the ordered chain
            // it used, which replaces the received chain.
            val newChain = extensions.checkServerTrusted(
                (chain as List<X509Certificate>).toTypedArray(),
                /* authType = */ "RSA",
                hostname
            )
            return newChain
        } catch (ce: CertificateException) {
            // The CertificateException is kept as the cause, so the original validation message
            // and stack trace stay available.
            val ssle = SSLPeerUnverifiedException(ce.message)
            ssle.initCause(ce)
            throw ssle
        }
    }
}
