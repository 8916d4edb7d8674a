// Stand-in for the Tracer library (ru.ok.tracer) that the VK ID SDK brings, which no registry here
// serves: its provider, under the name that ZeroArgCallbackAdapter's kind 19 gives it, with only the
// members that kind reads. Nothing in the app creates one.
package tracing

import java.util.concurrent.Executor

/** Holds a tracer and its own work, which kind 19 hands to the tracer's executor. */
interface TracerProvider : Runnable {
    val tracer: Tracer
}

interface Tracer {
    val dispatcher: TracerDispatcher
}

interface TracerDispatcher {
    val executor: Executor
}
