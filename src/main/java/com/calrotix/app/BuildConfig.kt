package com.calrotix.app

/**
 * Build settings. The backend's base URL is a setting, read when used: the system property
 * `grove.base.url`, else the replacement server on this machine (stubs/server, port 8787).
 */
object BuildConfig {
    const val APPLICATION_ID = "com.calrotix.app"
    const val VERSION_CODE = 1
    const val VERSION_NAME = "1.0"

    val GROVE_BASE_URL: String
        get() = System.getProperty("grove.base.url") ?: "http://127.0.0.1:8787/"
}
