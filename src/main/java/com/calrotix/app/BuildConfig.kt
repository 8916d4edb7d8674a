package com.calrotix.app

/**
 * Build settings. The backend's base URL is a setting, read when used: the system property
 * `grove.base.url`, else the replacement server on this machine (stubs/server, port 8787).
 */
object BuildConfig {
    val GROVE_BASE_URL: String
        get() = System.getProperty("grove.base.url") ?: "http://127.0.0.1:8787/"
}
