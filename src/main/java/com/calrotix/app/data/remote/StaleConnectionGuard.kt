package com.calrotix.app.data.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import okhttp3.ConnectionPool

/**
 * Evicts idle pooled connections whenever the device's default network changes, so that later
 * requests don't reuse a socket that belonged to the previous network. Connections that are in
 * use are left alone. Registration is best-effort: any failure is swallowed.
 */
class StaleConnectionGuard(private val pool: ConnectionPool) {

    /** Closes every idle connection in the pool; call from the network-changed callback. */
    fun onNetworkChanged() {
        pool.evictAll()
    }

    /**
     * Wires the pool to default-network transitions. Both `onAvailable` and `onLost` drain the
     * pool, so every change of the default network evicts idle connections.
     */
    fun watch(context: Context) {
        // Without a ConnectivityManager the guard stays inactive instead of failing.
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return
        // A failed registration is ignored; requests still work, but pooled sockets then survive
        // network changes.
        runCatching {
            connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = onNetworkChanged()
                // Draining on loss as well covers a drop with no replacement network.
                override fun onLost(network: Network) = onNetworkChanged()
            })
        }
    }
}
