package app.task.ui

import android.os.CancellationSignal
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupPositionProvider
import androidx.work.ListenableWorker
import app.ui.compose.LibraryInternals
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Single-argument lambdas sharing one class; kind selects the body, target and captured hold the captured values.
class MultiLambda(val kind: Int, val target: Any?, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * For kinds 0 to 8, input is an index into captured, and an index outside the list throws.
     * Kinds that return nothing fall through to Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Only kinds 0 and 8 pass both the index and the item. The other list kinds pass only
            // the item.
            0 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as (Int, Any?) -> Any?).invoke(index, item) }
            1 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as (Any?) -> Any?).invoke(item) }
            2 -> { val index=(input as Number).toInt(); val item=(captured as ArrayList<*>)[index]; return (target as (Any?) -> Any?).invoke(item) }
            3 -> { val index=(input as Number).toInt(); val item=(captured as ArrayList<*>)[index]; return (target as (Any?) -> Any?).invoke(item) }
            4 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as (Any?) -> Any?).invoke(item) }
            5 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as (Any?) -> Any?).invoke(item) }
            6 -> { val item=(captured as List<*>)[(input as Number).toInt()]; return (target as (Any?) -> Any?).invoke(item) }
            7 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as (Any?) -> Any?).invoke(item) }
            8 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as (Int, Any?) -> Any?).invoke(index, item) }
            // The position provider is set before updatePosition() is called, so it sees the new provider.
            // A fresh empty dispose result is returned every time.
            9 -> { val popup=target; LibraryInternals.setPositionProvider(popup, captured as PopupPositionProvider); LibraryInternals.updatePosition(popup); return LibraryInternals.emptyDisposeResult() }
            // The signal is cancelled before cancel(null) is called on the captured job.
            10 -> { (target as CancellationSignal).cancel(); (captured as Job).cancel(null) }
            // The placeable is placed at the position built from 0, 0, using the elevation read
            // from captured at call time.
            11 -> { val scope=input as Placeable.PlacementScope; val elevation=LibraryInternals.zIndex(captured); val placeable=target as Placeable; val position=IntOffset(0, 0); with(scope) { placeable.place(position, elevation) } }
            12 -> { val scope=input as Placeable.PlacementScope; val layerBlock=LibraryInternals.layerBlock(captured); with(scope) { (target as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock) } }
            13 -> { val scope=input as Placeable.PlacementScope; val layerBlock=privateField(captured!!, "layerBlock") as GraphicsLayerScope.() -> Unit; with(scope) { (target as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock) } }
            // Draws the block into the target scope using this scope's draw context, then restores the target's context.
            14 -> { val drawScope=input as DrawScope; val density=drawScope.drawContext.density; val direction=drawScope.drawContext.layoutDirection; val canvas=drawScope.drawContext.canvas; val size=drawScope.drawContext.size; val layer=drawScope.drawContext.graphicsLayer; val block=captured as (Any?) -> Any?; val targetScope=target as DrawScope; val prevDensity=targetScope.drawContext.density; val prevDirection=targetScope.drawContext.layoutDirection; val prevCanvas=targetScope.drawContext.canvas; val prevSize=targetScope.drawContext.size; val prevLayer=targetScope.drawContext.graphicsLayer; val context=targetScope.drawContext; context.density = density; context.layoutDirection = direction; context.canvas = canvas; context.size = size; context.graphicsLayer = layer; canvas.save(); try { block(targetScope) } finally { canvas.restore(); val restored=targetScope.drawContext; restored.density = prevDensity; restored.layoutDirection = prevDirection; restored.canvas = prevCanvas; restored.size = prevSize; restored.graphicsLayer = prevLayer } }
            // stop runs only when the cause is WorkManager's WorkerStoppedException (a newer WorkManager's class, so
            // it is told by name and its reason read by reflection). cancel(false) runs for every cause, including null.
            15 -> { val cause=input as Throwable?; if (cause != null && cause.javaClass.name == "androidx.work.impl.WorkerStoppedException") { (target as ListenableWorker).stop(cause.javaClass.getMethod("getReason").invoke(cause) as Int) }; (captured as ListenableFuture<*>).cancel(false) }
            16 -> { val scope=input as Placeable.PlacementScope; val elevation=(captured as ContentTransform).targetContentZIndex; val placeable=target as Placeable; val position=IntOffset(0, 0); with(scope) { placeable.place(position, elevation) } }
            // A missing size in either state reads as IntSize.Zero. When there is no size transform, or it
            // yields no spec, the result is a default spring().
            17 -> { val segment=input as Transition.Segment<Any?>; val transition=target!!; val initialState=segment.initialState; val sizes=LibraryInternals.targetSizeMap(transition); val initialSize=sizes[initialState]; val initial=if (initialSize != null) initialSize.value else IntSize.Zero; var targetValue=IntSize.Zero; val targetSize=sizes[segment.targetState]; if (targetSize != null) { targetValue = targetSize.value }; val sizeTransform=(privateField(captured!!, "sizeTransform") as State<*>).value as SizeTransform?; if (sizeTransform != null) { val spec=sizeTransform.createAnimationSpec(initial, targetValue); if (spec != null) { return spec } }; return spring<IntSize>() }
            // The entry is registered and the flag is set before the returned dispose result is built. Tag
            // 11 selects its body.
            18 -> { val holder=target as InfiniteTransition; val entry=captured!!; LibraryInternals.addInfiniteAnimation(holder, entry); return LibraryInternals.disposeResult(11, holder, entry) }
            // The block starts UNDISPATCHED, so it runs up to its first suspension before this
            // call returns.
            19 -> { val animation=captured as Transition<*>; val block=newLibraryObject("androidx.compose.animation.core.Transition\$animateTo\$1\$1\$1", animation, null) as suspend CoroutineScope.() -> Unit; (target as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = block); return LibraryInternals.emptyDisposeResult() }
            // The other transition is added to the running ones before tag 12's dispose result is returned.
            20 -> { val state=target as Transition<*>; val other=captured as Transition<*>; LibraryInternals.addChildTransition(state, other); return LibraryInternals.disposeResult(12, state, other) }
            21 -> { return LibraryInternals.disposeResult(13, target as Transition<*>, captured!!) }
            // The entry is queued in pending before tag 14's dispose result is returned.
            22 -> { val state=target as Transition<*>; val entry=captured!!; LibraryInternals.addTransitionAnimation(state, entry); return LibraryInternals.disposeResult(14, state, entry) }
            23 -> { val nodeScope=input as ContentDrawScope; nodeScope.drawContent(); nodeScope.drawPath((target as Outline.Generic).path, captured as Brush) }
            24 -> { val nodeScope=input as ContentDrawScope; nodeScope.drawContent(); nodeScope.drawPath(target as Path, captured as Brush) }
            25 -> { val interaction=captured as Interaction; (target as MutableInteractionSource).tryEmit(interaction) }
            26 -> { (privateField(target!!, "requests") as MutableVector<Any?>).remove(captured) }
            // Takes the velocity from the tracker, resets both axes and sends it to the node's channel, NaN read as 0.
            // The node's channel and drag event are private to foundation, so its own onDragEnd lambda is built by reflection.
            27 -> { return (newLibraryObject("androidx.compose.foundation.gestures.DragGestureNode\$initializePointerInputNode\$1\$onDragEnd\$1", target, captured) as (Any?) -> Any?)(input) }
            // The delta's sign flips when the node's reverseDirection is set. A vertical orientation takes the y
            // component, otherwise x is used; the amount goes to the drag scope's dragBy. The node's fields and the drag
            // delta are private to foundation, so DraggableNode's own lambda is built by reflection.
            28 -> { return (newLibraryObject("androidx.compose.foundation.gestures.DraggableNode\$drag\$2\$1", target, captured) as (Any?) -> Any?)(input) }
            // Scrolls by the delta on the logic's axis, through overscroll when it can scroll; ScrollingLogic's members are
            // private to foundation, so ScrollableNode's own lambda is built by reflection.
            else -> { return (newLibraryObject("androidx.compose.foundation.gestures.ScrollableNode\$drag\$2\$1\$1", target, captured) as (Any?) -> Any?)(input) }
        }
        // This is the shared result for every kind without its own return.
        return Unit
    }

    /** A private field of a library object, read by reflection. */
    private fun privateField(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** A library's own lambda or coroutine body (a class not visible to the app), built from its captured values. */
    private fun newLibraryObject(className: String, vararg captured: Any?): Any =
        Class.forName(className).declaredConstructors.single().apply { isAccessible = true }.newInstance(*captured)
}
