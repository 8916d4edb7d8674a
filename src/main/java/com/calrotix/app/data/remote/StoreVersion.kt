package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

/**
 * The store listing's live version: [code] is its version code and [name] its display form.
 */
@Serializable
data class StoreVersion(
    val code: Int,
    val name: String,
)
