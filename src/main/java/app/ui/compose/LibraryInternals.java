package app.ui.compose;

import androidx.collection.MutableScatterMap;
import androidx.compose.animation.AnimatedContentTransitionScopeImpl;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.compose.ui.ZIndexNode;
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.window.PopupLayout;
import androidx.compose.ui.window.PopupPositionProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Compose library members that are internal to their Kotlin module, for app code that copies
 * library lambdas (MultiLambda). They are public in bytecode, so Java can call them while Kotlin
 * source can't; the parameters are typed Object where the class itself is internal.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LibraryInternals {
    private LibraryInternals() {}

    /** PopupLayout.positionProvider; PopupLayout is internal to compose-ui. */
    public static void setPositionProvider(Object popup, PopupPositionProvider provider) {
        ((PopupLayout) popup).setPositionProvider(provider);
    }

    public static void updatePosition(Object popup) {
        ((PopupLayout) popup).updatePosition();
    }

    /** The z-index a Modifier.zIndex node places its content with. */
    public static float zIndex(Object zIndexNode) {
        return ((ZIndexNode) zIndexNode).getZIndex();
    }

    /** The layer block of a Modifier.graphicsLayer { } node. */
    public static Function1<GraphicsLayerScope, Unit> layerBlock(Object blockLayerModifier) {
        return ((BlockGraphicsLayerModifier) blockLayerModifier).getLayerBlock();
    }

    /** AnimatedContent's measured size of each target state. */
    public static MutableScatterMap<Object, State<IntSize>> targetSizeMap(Object transitionScope) {
        return ((AnimatedContentTransitionScopeImpl) transitionScope).getTargetSizeMap$animation_release();
    }

    public static void addInfiniteAnimation(InfiniteTransition transition, Object animation) {
        transition.addAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState) animation);
    }

    public static boolean addChildTransition(Transition transition, Transition child) {
        return transition.addTransition$animation_core_release(child);
    }

    public static boolean addTransitionAnimation(Transition transition, Object animation) {
        return transition.addAnimation$animation_core_release((Transition.TransitionAnimationState) animation);
    }

    /** What onDispose { } with an empty body returns. */
    public static DisposableEffectResult emptyDisposeResult() {
        return () -> {};
    }

    /**
     * The onDispose { } results of the animation DisposableEffects, by tag: 11 removes an
     * InfiniteTransition animation, 12 a child transition, 13 a deferred animation and 14 a
     * transition animation from owner.
     */
    public static DisposableEffectResult disposeResult(int tag, Object owner, Object entry) {
        switch (tag) {
            case 11:
                return () -> ((InfiniteTransition) owner).removeAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState) entry);
            case 12:
                return () -> ((Transition) owner).removeTransition$animation_core_release((Transition) entry);
            case 13:
                return () -> ((Transition) owner).removeAnimation$animation_core_release((Transition.DeferredAnimation) entry);
            default:
                return () -> ((Transition) owner).removeAnimation$animation_core_release((Transition.TransitionAnimationState) entry);
        }
    }
}
