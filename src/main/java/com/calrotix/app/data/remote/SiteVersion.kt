package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Version of the build published on the site. [apkUrl] points at its APK and [sha256] is that
 * file's checksum. This is the site build, not the store listing ([StoreVersion]).
 */
@Serializable
data class SiteVersion(
    val code: Int,
    val name: String,
    @SerialName("apk_url") val apkUrl: String? = null,
    val sha256: String? = null,
)
