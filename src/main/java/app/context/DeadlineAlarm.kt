package app.context

import kotlinx.coroutines.Job

/** One session of [atomicSingleFlight]: the job that runs it and the value it was started with. */
class DeadlineAlarm<T>(val job: Job, val value: T)
