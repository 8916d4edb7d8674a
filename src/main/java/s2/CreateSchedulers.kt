package s2

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * Creates the schedulers for WorkManager: a [SystemJobScheduler] (enabling [SystemJobService] on
 * the way) and a second scheduler driven by the given trackers and processor.
 *
 * @param context                The application [Context]
 * @param configuration          The [Configuration] for WorkManager
 * @param taskExecutor           The [TaskExecutor] which defines the WorkManager background
 *                               threads
 * @param workDatabase           The [WorkDatabase] required to instantiate [SystemJobScheduler]
 * @param trackers               The [Trackers] for the second scheduler
 * @param processor              The [Processor] for the second scheduler
 * @return Newly created schedulers.
 */
fun createSchedulers(
    context: Context,
    configuration: Configuration,
    taskExecutor: TaskExecutor,
    workDatabase: WorkDatabase,
    trackers: Trackers,
    processor: Processor
): List<Scheduler> {
    // The system job scheduler is created first and sits first in the returned list, ahead of the
    // second scheduler.
    val systemJobScheduler = SystemJobScheduler(context, workDatabase, configuration)
    B2.k_2.a(context, SystemJobService::class.java, true)
    // This logs only after both steps above have returned without throwing.
    r2.x_2.d().a(i_2.a, "Created SystemJobScheduler and enabled SystemJobService")
    // Always returns exactly two schedulers. Both share the same processor and task executor, so
    // work runs through one processor whichever scheduler picks it up.
    return listOf(
        systemJobScheduler,
        t2.c_2(
            context,
            configuration,
            trackers,
            processor,
            A2.l_2(processor, taskExecutor),
            taskExecutor
        )
    )
}
