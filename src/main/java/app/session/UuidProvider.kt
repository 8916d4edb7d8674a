package app.session

import java.util.UUID

/**
 * A no-arg provider whose result depends on its [kind] tag.
 */
internal class UuidProvider private constructor(
    private val kind: Int,
) : () -> String? {

    /**
     * Only KIND_RANDOM yields a value; every other kind, including KIND_EMPTY, returns null.
     */
    override fun invoke(): String? = when (kind) {
        KIND_RANDOM -> UUID.randomUUID().toString()
        KIND_NULL -> null
        KIND_EMPTY -> null
        else -> null
    }

    companion object {
        /** A fresh random UUID on each call. */
        val UUID_PROVIDER = UuidProvider(KIND_RANDOM)

        /** Always returns null. */
        val NULL_PROVIDER = UuidProvider(KIND_NULL)

        /** Always returns null. */
        val EMPTY_PROVIDER = UuidProvider(KIND_EMPTY)

        /**
         * Private kinds and constructor limit instances to the three above.
         */
        private const val KIND_RANDOM = 0
        private const val KIND_NULL = 1
        private const val KIND_EMPTY = 2
    }
}
