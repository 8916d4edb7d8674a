/*
 * Pulls a join code out of a scheme link, a web link under the configured backend, or a bare code,
 * and returns null unless codePattern matches.
 */
package app.invite.join

import com.calrotix.app.BuildConfig

object JoinLinkParser {
    private val codePattern = Regex("[A-Za-z0-9_-]{4,64}")

    // Accepts the app scheme link, a web join link on the backend host, or a bare code.
    fun parseJoinCode(raw: String): String? {
        var value = raw.trim()
        when {
            value.startsWith("grove://join/", ignoreCase = true) -> {
                value = value.substring(13)
            }
            "://" in value -> {
                val prefix = "${BuildConfig.GROVE_BASE_URL.substringBeforeLast('/')}/join/"
                val alternatePrefix = prefix.replace("https://", "http://")
                if (!value.startsWith(prefix, ignoreCase = true) && !value.startsWith(alternatePrefix, ignoreCase = true)) {
                    return null
                }
                value = value.substringAfter("/join/")
            }
        }
        // Also cuts from the last slash, so "abc/" becomes "abc".
        return value
            .substringBefore('?')
            .substringBefore('#')
            .substringBeforeLast('/')
            .takeIf { codePattern.matches(it) }
    }
}
