/*
 * Holds an optional connection that can be read until close is called; the getter and close both
 * synchronize on the holder.
 */
package app.connection

import B6.k_2
import app.grove.ui.ComposeUiHelpers
import app.imageload.closeQuietly

internal class ConnectionHolder(
    private val rawConnection: k_2?,
    override val store: ComposeUiHelpers,
) : ConnectionHandle() {
    private var closed = false

    override val connection: k_2
        @Synchronized get() {
            check(!closed) { "closed" }
            // Throws if rawConnection is null.
            return rawConnection!!
        }

    @Synchronized override fun close() {
        closed = true
        rawConnection?.closeQuietly()
    }
}
