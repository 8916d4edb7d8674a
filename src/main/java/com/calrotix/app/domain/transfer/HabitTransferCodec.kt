package com.calrotix.app.domain.transfer

import kotlinx.serialization.Serializable

/**
 * Wire format for habit bundles.
 */
class HabitTransferCodec {

    /**
     * One entry in the packet's habit list. Only [n] is required; every
     * other field is optional and left out of the output when null.
     */
    @Serializable
    data class WireHabit(
        val n: String,
        val e: String? = null,
        val c: String? = null,
        val t: String? = null,
        val d: Int? = null,
        val pk: String? = null,
        val pv: Int? = null,
        val k: String? = null,
        val o: String? = null,
        val x: List<String>? = null,
        val g: Int? = null,
        val h: String? = null,
        val m: Int? = null,
        val rt: List<String>? = null,
        val rc: String? = null,
    )

    /**
     * Top-level bundle. Neither field has a default, so decoding fails if either is missing, but
     * an empty [h] list still decodes.
     */
    @Serializable
    data class Packet(
        val v: Int,
        val h: List<WireHabit>,
    )
}
