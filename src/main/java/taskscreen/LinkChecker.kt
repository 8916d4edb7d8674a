package taskscreen

import format.LinkFormatException
import link.LinkEncoder

object AddressChecker {
    val TASKS_ROUTE = TimerPhase("/t", "tasks")
    const val LINK_VERSION = 3
    fun isSupportedLink(
        link: String
    ): Boolean {
        return try {
            // The check needs a successful encoding no longer than 117 characters. Only
            // LinkFormatException maps to false.
            LinkEncoder.checkLink(LINK_VERSION, link).length <= 117
        }catch (e: LinkFormatException) {
            false
        }
    }
}
