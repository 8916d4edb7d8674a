package app.tls

import app.grove.ui.ConscryptProbe
import app.platform.PlatformMarkerV1
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptPlatform : SocketPlatform {
    override fun isSupported(socket: SSLSocket): Boolean {
        return org.conscrypt.Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // A socket that isn't Conscrypt reports no protocol instead of calling into Conscrypt.
        return if (isSupported(socket)) {
            org.conscrypt.Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override val isAvailable: Boolean
        get() = ConscryptProbe.isSupported

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>
    ) {
        // Other sockets are left untouched, and hostname is not used here.
        if (isSupported(socket)) {
            // Session tickets let later connections resume the session.
            org.conscrypt.Conscrypt.setUseSessionTickets(socket, true)

            val alpnProtocolNames = PlatformMarkerV1.alpnProtocolNames(protocols)
            org.conscrypt.Conscrypt.setApplicationProtocols(
                socket,
                alpnProtocolNames.toTypedArray()
            )
        }
    }

    companion object
}
