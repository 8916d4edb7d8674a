package com.calrotix.app.data.remote

/** The failure that [GroveApi] calls throw on a non-2xx status. */
typealias HttpException = retrofit2.HttpException

/** The HTTP status of the failed call. */
val HttpException.code: Int get() = code()
