/*
 * Adapts Android 10 platform TLS sockets to OkHttp's SocketAdapter, using
 * android.net.ssl.SSLSockets. Before the handshake it turns on session tickets and sets the ALPN
 * protocol list. Afterwards it reads back the protocol the handshake negotiated.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLSocket

class Api29Platform : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        // The JSSE getter gives an empty string when no protocol was negotiated, and that is
        // reported as null, the same as no result.
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun isSupported(): Boolean =
        Platform.isAndroid &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)

            // getSSLParameters returns a copy, so the change applies only when the copy is
            // assigned back.
            val sslParams = socket.sslParameters
            val alpnProtocolNames = Platform.alpnProtocolNames(protocols)
            sslParams.applicationProtocols = alpnProtocolNames.toTypedArray()

            socket.sslParameters = sslParams
        } catch (iae: IllegalArgumentException) {
            // Rethrown as IOException so that callers which handle connection I/O failures also
            // catch this platform error.
            throw IOException("Android internal error", iae)
        }
    }
}
