package com.calrotix.app.taskscreen

/** Share links that carry a transfer payload in the app's own scheme. */
object ShareLinks {
    /** Habit transfer links: grove://habits/<payload>. */
    val codec = LinkCodec("grove://habits/")

    class LinkCodec(private val prefix: String) {
        fun wrap(payload: String): String = prefix + payload

        /** The payload of a link made by [wrap], or null for any other text. */
        fun unwrap(link: String): String? = link.trim()
            .takeIf { it.startsWith(prefix, ignoreCase = true) }
            ?.substring(prefix.length)
            ?.substringBefore('?')?.substringBefore('#')
            ?.takeIf { it.isNotEmpty() }
    }
}
