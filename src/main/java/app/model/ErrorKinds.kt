package app.model

import com.calrotix.app.data.remote.HttpException

/** True when the backend refused the call because the user is not (or no longer) logged in. */
fun isAuthError(error: Throwable): Boolean = error is HttpException && error.code() == 401
