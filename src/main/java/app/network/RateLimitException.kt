package app.network

import java.io.IOException

/** The backend answered that too many requests came in a short time. */
class RateLimitException(message: String? = null) : IOException(message)
