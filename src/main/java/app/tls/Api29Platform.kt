package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import app.compat.SocketCompat
import app.platform.PlatformMarkerV1
import java.io.IOException
import javax.net.ssl.SSLSocket

class Api29Platform : SocketPlatform {
    override fun isSupported(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        // An empty protocol means none was negotiated and is reported as null, like a missing
        // value.
        return if (protocol == null || protocol == "") null else protocol
    }

    override val isAvailable: Boolean
        get() = PlatformMarkerV1.isAndroid() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>
    ) {
        try {
            SocketCompat.prepare(socket)

            val sslParams = socket.sslParameters
            val alpnProtocolNames = PlatformMarkerV1.alpnProtocolNames(protocols)
            // These names are offered in the handshake for protocol selection.
            sslParams.applicationProtocols = alpnProtocolNames.toTypedArray()

            // The getter returns a copy, so the edited parameters must be set back to take effect.
            socket.sslParameters = sslParams
        } catch (iae: IllegalArgumentException) {
            // Callers then handle this platform failure like any other connection IOException.
            throw IOException("Android internal error", iae)
        }
    }
}
