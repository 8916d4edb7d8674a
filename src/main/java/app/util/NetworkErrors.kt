package app.util

import java.io.IOException

/** True when the call never got an answer (no connection, timeout...). */
fun isNetworkError(error: Throwable): Boolean = error is IOException
