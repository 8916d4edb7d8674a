package app.transfer

import com.calrotix.app.BuildConfig
import taskscreen.AddressChecker

/**
 * Transfer links: `<backend web host><path>/<payload>` or `grove://<name>/<payload>`, where a
 * route pairs the path with the name (for tasks [AddressChecker.TASKS_ROUTE]).
 */
object TransferLinks {
    val codec = Codec(AddressChecker.TASKS_ROUTE)

    class Codec(private val route: Pair<String, String>) {
        private val web get() = BuildConfig.GROVE_BASE_URL.trimEnd('/') + route.first + "/"

        fun toLink(payload: String): String = web + payload

        /** The payload of a link of this route, or null for any other text. */
        fun parse(link: String): String? {
            val text = link.trim()
            val prefix = listOf(web, web.replace("https://", "http://"), "grove://${route.second}/")
                .firstOrNull { text.startsWith(it, ignoreCase = true) } ?: return null
            return text.substring(prefix.length).substringBefore('?').substringBefore('#').trimEnd('/')
                .takeIf { it.isNotEmpty() }
        }
    }
}
