package app.tls

import javax.net.ssl.SSLSocket

class DelegatingPlatform(private val matcher: SocketMatcher) : SocketPlatform {
    /**
     * This is only read or written inside the synchronized selectDelegate.
     */
    private var delegate: SocketPlatform? = null

    override fun isSupported(socket: SSLSocket): Boolean {
        return matcher.matches(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The result is null when no delegate exists yet and this socket does not match.
        return selectDelegate(socket)?.let {
            return it.getSelectedProtocol(socket)
        }
    }

    /**
     * Support is decided per socket by the matcher.
     */
    override val isAvailable: Boolean = true

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
        selectDelegate(socket)?.let {
            return it.configureProtocols(socket, hostname, protocols)
        }
    }

    // The delegate is created once, from the first socket the matcher accepts.
    @Synchronized
    fun selectDelegate(socket: SSLSocket): SocketPlatform? {
        // Once set, the delegate is reused for later sockets even if the matcher rejects them.
        if (delegate == null && matcher.matches(socket)) {
            delegate = matcher.create(socket)
        }

        return delegate
    }
}
