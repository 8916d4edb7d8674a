package app.network

import okhttp3.Headers

/** A response as the image loader keeps it: its headers, read by [ResponseBodyLoader]. */
class NetworkResponse(@JvmField val headers: Headers)
