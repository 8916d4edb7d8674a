// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.tracking.tracer

import java.util.concurrent.ConcurrentHashMap

/** Measures how long the SDK's operations take. */
class TracerPerformanceTracker {
    companion object {
        /** Makes the start times of the running measurements, by name. */
        @JvmStatic
        fun a(): ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    }
}
