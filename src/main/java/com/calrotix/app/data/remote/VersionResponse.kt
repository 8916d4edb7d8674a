package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

/** The `version` answer: the site build, and the store listing where there is one. */
@Serializable
data class VersionResponse(
    val site: SiteVersion,
    val store: StoreVersion? = null,
)
