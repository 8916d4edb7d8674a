package s2

import android.content.Context
import androidx.work.Configuration
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.PackageManagerHelper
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
    PackageManagerHelper.setComponentEnabled(context, SystemJobService::class.java, true)
    // This logs only after both steps above have returned without throwing.
    Logger.get().debug(Logger.tagWithPrefix("Schedulers"), "Created SystemJobScheduler and enabled SystemJobService")
    // Always returns exactly two schedulers. Both share the same processor and task executor, so
    // work runs through one processor whichever scheduler picks it up.
    return listOf(
        systemJobScheduler,
        GreedyScheduler(
            context,
            configuration,
            trackers,
            processor,
            WorkLauncherImpl(processor, taskExecutor),
            taskExecutor
        )
    )
}
