package com.calrotix.app.domain.model

import com.calrotix.app.R

// Font ids and their labels.
object FontIds {
    /**
     * These ids key both systemLabelRes and systemOptions, so a new family needs an entry in each.
     * None starts with CUSTOM_PREFIX, which keeps them distinct from custom font ids.
     */
    const val DEFAULT = "default"
    const val SERIF   = "serif"
    const val CURSIVE = "cursive"
    const val MONO    = "mono"

    // Prefix for ids of non-system fonts.
    const val CUSTOM_PREFIX = "font:"

    // String resources labelling the built-in system families.
    val systemLabelRes: Map<String, Int> = mapOf(
        DEFAULT to R.string.font_system,
        SERIF   to R.string.font_serif,
        CURSIVE to R.string.font_cursive,
        MONO    to R.string.font_mono,
    )

    // Built-in system families with literal labels.
    val systemOptions: List<Pair<String, String>> = listOf(
        DEFAULT to "System",
        SERIF   to "Serif",
        CURSIVE to "Cursive",
        MONO    to "Monospace",
    )

    /** Humanise a resource name into a label: "dancing_script" → "Dancing script". */
    fun customLabel(resourceName: String): String =
        resourceName.replace('_', ' ').replaceFirstChar { it.uppercase() }
}
