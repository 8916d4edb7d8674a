/*
 * Adapts BouncyCastle JSSE sockets to OkHttp's SocketAdapter. ALPN is set through BCSSLSocket
 * parameters, and the negotiated protocol is read from the socket. Support is decided by OkHttp's
 * own BouncyCastle availability check.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastlePlatform : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return false
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Callers must pass a BCSSLSocket, because the cast happens without a matchesSocket check.
        val bcSocket = socket as BCSSLSocket
        val selected = bcSocket.applicationProtocol
        // An empty or null protocol both become null, meaning nothing was negotiated.
        return if (selected == null || selected == "") null else selected
    }

    override fun isSupported(): Boolean =
        okhttp3.internal.platform.BouncyCastlePlatform.isSupported

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Configuration runs only for sockets this adapter accepts. Any other socket is left
        // unchanged.
        if (matchesSocket(socket)) {
            val bcSocket = socket as BCSSLSocket
            // The parameters are read, changed and assigned back, so that the ALPN list takes
            // effect on the socket.
            val bcParameters = bcSocket.parameters
            val alpnProtocolNames = Platform.alpnProtocolNames(protocols)
            bcParameters.setApplicationProtocols(alpnProtocolNames.toTypedArray())
            bcSocket.parameters = bcParameters
        }
    }

    companion object
}
