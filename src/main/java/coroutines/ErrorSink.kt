package coroutines

/** Where a failure that nobody awaits is reported, for logging or showing. */
fun interface ErrorSink {
    fun reportError(error: Throwable)
}
