/*
 * Display-name limits and checks for empty or placeholder names.
 */
package com.calrotix.app.data.remote

object ProfileNameRules {
    const val MAX: Int = 40
    const val VK_PLACEHOLDER: String = "Пользователь VK"

    fun isPlaceholder(name: String?): Boolean {
        if (name.isNullOrBlank()) return true
        return name.trim() == VK_PLACEHOLDER
    }

    fun normalize(raw: String): String? {
        // Trims first, then keeps at most 40 characters, so a 50-character name keeps its first
        // 40; all-blank input yields null.
        val trimmed = raw.trim().take(MAX)
        return trimmed.ifBlank { null }
    }
}
