/*
 * Adapts Conscrypt sockets to OkHttp's SocketAdapter by calling Conscrypt's static helpers. Before
 * the handshake it enables session tickets and sets the ALPN list. Afterwards it reads the
 * negotiated protocol. Support depends on OkHttp's Conscrypt availability check.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptPlatform : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return org.conscrypt.Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Sockets from any other provider give null instead of reaching the Conscrypt call.
        return if (matchesSocket(socket)) {
            org.conscrypt.Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun isSupported(): Boolean =
        okhttp3.internal.platform.ConscryptPlatform.isSupported

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Both settings must be in place before the handshake, because ALPN is offered in the
        // client hello.
        if (matchesSocket(socket)) {
            org.conscrypt.Conscrypt.setUseSessionTickets(socket, true)

            val alpnProtocolNames = Platform.alpnProtocolNames(protocols)
            org.conscrypt.Conscrypt.setApplicationProtocols(
                socket,
                alpnProtocolNames.toTypedArray()
            )
        }
    }

    companion object
}
