package app.tls

import app.grove.ui.BouncyCastleProbe
import app.platform.PlatformMarkerV1
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastlePlatform : SocketPlatform {
    override fun isSupported(socket: SSLSocket): Boolean {
        return false
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Callers must pass a BCSSLSocket, because the cast happens without an isSupported check.
        val bcSocket = socket as BCSSLSocket
        val selected = bcSocket.applicationProtocol
        // An empty protocol is reported as null, the same as none.
        return if (selected == null || selected == "") null else selected
    }

    override val isAvailable: Boolean
        get() = BouncyCastleProbe.isSupported

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>
    ) {
        if (isSupported(socket)) {
            val bcSocket = socket as BCSSLSocket
            val bcParameters = bcSocket.parameters
            val alpnProtocolNames = PlatformMarkerV1.alpnProtocolNames(protocols)
            bcParameters.setApplicationProtocols(alpnProtocolNames.toTypedArray())
            // The edited parameters are assigned back to the socket so the ALPN list applies.
            bcSocket.parameters = bcParameters
        }
    }

    companion object
}
