package app.task.ui

import T.Z4_2
import T.a5_2
import android.os.CancellationSignal
import com.calrotix.app.domain.model.DispatchingMapper
import kotlin.jvm.internal.Lambda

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
            0 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as X5.v_2).invoke(index, item) }
            1 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as T4.q_2).invoke(item) }
            2 -> { val index=(input as Number).toInt(); val item=(captured as ArrayList<*>)[index]; return (target as DispatchingMapper).invoke(item) }
            3 -> { val index=(input as Number).toInt(); val item=(captured as ArrayList<*>)[index]; return (target as DispatchingMapper).invoke(item) }
            4 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as DispatchingMapper).invoke(item) }
            5 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as DispatchingMapper).invoke(item) }
            6 -> { val item=(captured as List<*>)[(input as Number).toInt()]; return (target as DispatchingMapper).invoke(item) }
            7 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as DispatchingMapper).invoke(item) }
            8 -> { val index=(input as Number).toInt(); val item=(captured as List<*>)[index]; return (target as X5.v_2).invoke(index, item) }
            // The position provider is set before o() is called, so o() sees the new provider. A
            // fresh f1.f_2 is returned every time.
            9 -> { val popup=target as f1.s_2; popup.setPositionProvider(captured as f1.v_2); popup.o(); return f1.f_2() }
            // The signal is cancelled before a(null) is called on the captured value.
            10 -> { (target as CancellationSignal).cancel(); (captured as X5.v0_2).a(null) }
            // The placeable is placed at the position built from 0, 0, using the elevation read
            // from captured at call time.
            11 -> { val scope=input as F0.Q; val elevation=(captured as i0.u_2).q; val placeable=target as F0.S_2; val position=W4.a0_2.d(0, 0); F0.Q.a(scope, placeable); placeable.p0(c1.h_2.c(position, placeable.e), elevation, null) }
            12 -> { val scope=input as F0.Q; val layerBlock=(captured as p0.n_2).q; F0.Q.i(scope, target as F0.S_2, 0, 0, layerBlock, 4) }
            13 -> { val scope=input as F0.Q; val layerBlock=(captured as p0.U_2).G; F0.Q.i(scope, target as F0.S_2, 0, 0, layerBlock, 4) }
            // Draws the block into the target scope using this scope's draw context, then restores the target's context.
            14 -> { val drawScope=input as r0.d_2; val density=drawScope.G().o(); val direction=drawScope.G().t(); val canvas=drawScope.G().l(); val size=drawScope.G().x(); val layer=drawScope.G().c as s0.c_2?; val block=captured as (Any?) -> Any?; val targetScope=target as r0.d_2; val prevDensity=targetScope.G().o(); val prevDirection=targetScope.G().t(); val prevCanvas=targetScope.G().l(); val prevSize=targetScope.G().x(); val prevLayer=targetScope.G().c as s0.c_2?; val context=targetScope.G(); context.F(density); context.H(direction); context.E(canvas); context.I(size); context.c = layer; canvas.o(); try { block(targetScope) } finally { canvas.l(); val restored=targetScope.G(); restored.F(prevDensity); restored.H(prevDirection); restored.E(prevCanvas); restored.I(prevSize); restored.c = prevLayer } }
            // stop runs only when the cause is an s2.u_2. cancel(false) runs for every cause,
            // including null.
            15 -> { val cause=input as Throwable?; if (cause is s2.u_2) { (target as r2.w_2).stop(cause.a) }; (captured as t3.a_2).cancel(false) }
            16 -> { val scope=input as F0.Q; val elevation=(captured as u.t_2).c.h(); val placeable=target as F0.S_2; val position=W4.a0_2.d(0, 0); F0.Q.a(scope, placeable); placeable.p0(c1.h_2.c(position, placeable.e), elevation, null) }
            // A missing size in either state reads as 0L. When there is no size transform, or it
            // yields no spec, the result is v.d_2.q with zeros.
            17 -> { val segment=input as v.r0_2; val transition=target as u.k_2; val initialState=segment.a(); val sizes=transition.d; val initialSize=sizes.e(initialState) as W.P0_2<*>?; val initial=if (initialSize != null) (initialSize.value as c1.j).a else 0L; var targetValue=0L; val targetSize=sizes.e(segment.c()) as W.P0_2<*>?; if (targetSize != null) { targetValue = (targetSize.value as c1.j).a }; val sizeTransform=(captured as u.j).b.value as u.M_2?; if (sizeTransform != null) { val spec=sizeTransform.b.invoke(c1.j(initial), c1.j(targetValue)) as v.B_2?; if (spec != null) { return spec } }; return v.d_2.q(0.0F, 0.0F, null, 7) }
            // The entry is registered and the flag is set before the returned B.G0_2 is built. Tag
            // 11 selects its body.
            18 -> { val holder=target as v.K_2; val registry=holder.a; val entry=captured as v.H_2; registry.b(entry); holder.b.value = true; return B.G0_2(11, holder, entry) }
            // The block starts UNDISPATCHED, so it runs up to its first suspension before this
            // call returns.
            19 -> { val animation=captured as v.v0_2; val block=v.u0_2(animation, null); X5.D_2.x(target as c6.c_2, null, X5.C_2.UNDISPATCHED, block, 1); return a2.s_2(1) }
            // The other state is added to running before tag 12's B.G0_2 is returned.
            20 -> { val state=target as v.v0_2; val running=state.j; val other=captured as v.v0_2; running.add(other); return B.G0_2(12, state, other) }
            21 -> { return B.G0_2(13, target as v.v0_2, captured as v.q0_2) }
            // The entry is queued in pending before tag 14's B.G0_2 is returned.
            22 -> { val state=target as v.v0_2; val pending=state.i; val entry=captured as v.t0_2; pending.add(entry); return B.G0_2(14, state, entry) }
            23 -> { val nodeScope=input as H0.H_2; nodeScope.a(); r0.d_2.N(nodeScope, (target as p0.I_2).a, captured as p0.V_2, 0.0F, null, 60) }
            24 -> { val nodeScope=input as H0.H_2; nodeScope.a(); r0.d_2.N(nodeScope, target as p0.i_2, captured as p0.V_2, 0.0F, null, 60) }
            25 -> { val interaction=captured as A.j; (target as A.l_2).c(interaction) }
            26 -> { (target as B0.h_2).a.m(captured as y.h_2) }
            // Takes the velocity from the tracker, resets both axes and sends it to the node's channel, NaN read as 0.
            27 -> { val change=input as B0.s_2; val tracker=target as C0.d_2; h3.a_2.m(tracker, change); val local=I0.q0_2.q; val node=captured as y.M_2; val maxVelocity=(H0.f_2.i(node, local) as I0.Y0_2).a(); val velocity=tracker.a(X.F_2.h(maxVelocity, maxVelocity)); val xTracker=tracker.a; xTracker.d.fill(null); xTracker.e = 0; val yTracker=tracker.b; yTracker.d.fill(null); yTracker.e = 0; tracker.c = 0L; val channel=node.w_3; if (channel != null) { y.O.a; val resolved=X.F_2.h(if (c1.o_2.b(velocity).isNaN()) 0.0F else c1.o_2.b(velocity), if (!c1.o_2.c(velocity).isNaN()) c1.o_2.c(velocity) else 0.0F); channel.o(y.u_2(resolved)) } }
            // The delta's sign flips when state.F is set. A vertical orientation takes the e
            // component, otherwise d is used. Only consumer.a equal to 0 goes to a5_2.
            28 -> { val delta=(input as y.s_2).a; val state=captured as y.T_2; val scaled=o0.c_2.i(delta, if (state.F) -1.0F else 1.0F); val orientation=state.B; y.O.a; val amount=if (orientation == y.Y_2.Vertical) o0.c_2.e(scaled) else o0.c_2.d(scaled); val consumer=target as Z4_2; when (consumer.a) { 0 -> (consumer.b as a5_2).b(amount); else -> { val sheetState=consumer.b as U.v_2; val anchors=sheetState.n; val converted=sheetState.e(amount); val owner=anchors.a; owner.j.i(converted); owner.k.i(0.0F) } } }
            else -> { val delta=(input as y.s_2).a; val velocity=if ((captured as y.F0_2).d == y.Y_2.Horizontal) o0.c_2.a(delta, 0.0F, 1) else o0.c_2.a(delta, 0.0F, 2); val logic=(target as y.C0_2).a; logic.g = 1; val overscroll=logic.b; if (overscroll != null && (logic.a.d() || logic.a.b())) { overscroll.e(velocity, logic.g, logic.j) } else { y.F0_2.a(logic, logic.h, velocity, 1) } }
        }
        // This is the shared result for every kind without its own return.
        return Unit
    }
}
