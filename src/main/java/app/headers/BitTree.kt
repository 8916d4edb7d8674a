/*
 * Plays one of three roles, chosen by its constructor and recorded in kind: a header reader over a
 * BufferedSource, a chain of 64-bit flag nodes, or a holder for a Continuation. The fields bits
 * and link change meaning with the role, so each method suits only one role.
 */
package app.headers

import kotlin.coroutines.Continuation
import okhttp3.Headers
import okio.BufferedSource

internal class BitTree {

    /**
     * The value 0 marks a flag node, 1 a header reader and 2 a continuation holder; only toString
     * reads it.
     */
    private var kind: Int = 0

    /**
     * Holds flag bits in a node and the remaining byte budget in a reader.
     */
    private var bits: Long = 0L

    private var link: Any? = null

    constructor(source: BufferedSource) {
        kind = 1
        link = source
        // Byte budget for all header lines read from the source
        bits = 262144L
    }

    constructor() {
        kind = 0
        bits  = 0L
    }

    constructor(c: Continuation<*>) {
        kind = 2
        link = c
        bits = 0L
    }

    /**
     * Counts the set bits below i, with each linked node covering the next 64 indices. For i=70
     * with a link, the result is all 64 bits here plus the link's bits below 6.
     */
    fun countBelow(i: Int): Int {
        val c = link as BitTree?
        return if (c == null) {
            if (i >= 64) {
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and ((1L shl i) - 1L))
            }
        } else if (i < 64) {
            java.lang.Long.bitCount(bits and ((1L shl i) - 1L))
        } else {
            val a = c.countBelow(i - 64)
            java.lang.Long.bitCount(bits) + a
        }
    }

    fun isSet(i: Int): Boolean {
        // Indices from 64 upward go to the linked node, which is created empty on first read.
        if (i >= 64) {
            if (link == null) link = BitTree()
            return (link as BitTree).isSet(i - 64)
        } else {
            return (bits and (1L shl i)) != 0L
        }
    }

    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        // Each line's length comes off the remaining byte budget passed to readUtf8LineStrict; an empty
        // line ends the block.
        while (true) {
            val s = (link as BufferedSource).readUtf8LineStrict(bits)
            // Only characters reduce the budget; line terminators are not counted.
            bits = bits - s.length.toLong()
            if (s.length == 0) break
            // The search starts at index 1, so a leading colon never splits the line; "Host: x"
            // splits into "Host" and " x".
            val l0 = s.indexOf(':', 1)
            if (l0 != -1) {
                val s1 = s.substring(0, l0)
                val s2 = s.substring(l0 + 1)
                builder.add(s1, s2)
            } else {
                if (s[0] == ':') {
                    val s1 = s.substring(1)
                    builder.add("", s1)
                } else {
                    builder.add("", s)
                }
            }
        }
        return builder.build()
    }

    /**
     * Zeroes this node and every linked node, keeping the nodes allocated.
     */
    fun clear() {
        bits = 0L
        val bitTree = link as BitTree?
        bitTree?.clear()
    }

    /**
     * For kind 0, prints higher nodes first, joined by xx, then this node's bits in binary without
     * leading zeros.
     */
    override fun toString(): String {
        return when(kind) {
            0 -> {
                val link = link as BitTree?
                if (link == null) {
                    java.lang.Long.toBinaryString(bits)
                } else {
                    link.toString() + "xx" + java.lang.Long.toBinaryString(bits)
                }
            }
            else -> super.toString()
        }
    }
}
