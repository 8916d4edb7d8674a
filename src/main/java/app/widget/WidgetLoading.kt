package app.widget

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** One row of the widget list; the widget's rows are [Folds]. */
internal typealias WidgetItem = Folds

/** Where the widget's loader reads habits, tasks and settings: the app's entry point. */
internal typealias WidgetRepository = WidgetEntryPoint

/** All rows of the checklist (habits, shared habits, tasks, with their headers). */
internal val WidgetData.items: List<Folds> get() = rows

/** Today's habits as "done/total", e.g. "2/5". */
internal val WidgetData.summary: String get() = "${habitRows.count { it.done }}/${habitRows.size}"

/** Whether a row is ticked off. */
internal val Folds.completed: Boolean get() = done

/**
 * Loads the widget's data through [repository]. [completion] is the unused continuation slot of
 * the lowered call form.
 */
internal class WidgetLoader(
    private val context: Context,
    private val repository: WidgetRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<WidgetData>?,
) : suspend () -> WidgetData {
    override suspend fun invoke(): WidgetData = WidgetSupport.loadWidgetData(context, repository)
}

/**
 * The widget content's reload effect: runs [load] (a suspend loader such as WidgetLoader) and puts
 * its data into [dataState]. [completion] is the unused continuation slot of the lowered call form.
 */
@Suppress("UNCHECKED_CAST")
internal class WidgetReloadEffect(
    private val load: Function1<*, *>,
    private val dataState: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (dataState as MutableState<Any?>).value = (load as suspend () -> Any?).invoke()
    }
}
