/*
 * Defers choosing an adapter until a socket is seen. The factory both tests a socket and builds
 * the adapter for it. matchesSocket asks the factory directly, while the protocol and
 * configuration calls go through the cached delegate. If there is no delegate, they return null or
 * do nothing.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class DelegatingPlatform(private val matcher: DeferredSocketAdapter.Factory) : SocketAdapter {
    /**
     * Written only inside the synchronized selectDelegate, so concurrent first calls create at
     * most one delegate.
     */
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return matcher.matchesSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return selectDelegate(socket)?.let {
            return it.getSelectedProtocol(socket)
        }
    }

    override fun isSupported(): Boolean = true

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        selectDelegate(socket)?.let {
            return it.configureTlsExtensions(socket, hostname, protocols)
        }
    }

    // The delegate is created once, from the first socket the matcher accepts.
    @Synchronized
    fun selectDelegate(socket: SSLSocket): SocketAdapter? {
        // Once a delegate exists it is returned for every later socket, without checking that
        // socket against the matcher.
        if (delegate == null && matcher.matchesSocket(socket)) {
            delegate = matcher.create(socket)
        }

        return delegate
    }
}
