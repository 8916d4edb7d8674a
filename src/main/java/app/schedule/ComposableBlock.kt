package app.schedule

import B.w0_2

import T.C0_2
import T.E0
import T.F5_2
import T.W2_2
import T.k6_2
import T.l6_2
import T.t0_2

import app.task.ui.f1_2
import app.task.ui.h0_2

import androidx.glance.appwidget.cornerRadius

import com.calrotix.app.R
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Visibility

/**
 * Several composable content lambdas sharing one class; [kind] selects which one runs.
 * The captured values are kept in [first], [second] and [third].
 */
class ComposableBlock(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any {

    /**
     * The argument order differs from the slot order. Sessions go to first and scene to second,
     * which is how kind 1 reads them.
     */
    constructor(scene: c5.a_2, sessions: List<*>, onSessionClick: (FocusSession) -> Unit) : this(sessions, scene, onSessionClick, 1)

    /**
     * onDone is stored in second and onColorSelected in third, the reverse of the parameter order.
     * Kind 3 reads them that way.
     */
    constructor(color: HabitColor, onColorSelected: (HabitColor) -> Unit, onDone: () -> Unit) : this(color, onDone, onColorSelected, 3)

    // Chips for preset values, chips for selected values outside the presets, and an add chip
    private fun multiSelectChips(scope: Any?, composerParam: Any?, changedParam: Any?): Any {
        val composer = composerParam as W.q_2
        val changed = (changedParam as Number).toInt()
        // When the bits under mask 0x11 equal 16 and C() is true, the body is replaced by P(). Any
        // other flag combination composes the content again. The other branches use the same test.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(-1433492299)
            val presets = first as List<Pair<Int, String>>
            val emptySlot = W.l_2.a
            val selected = second as g0.q_2<Int>
            for ((value, label) in presets) {
                val isSelected = selected.contains(value)
                // Every W(...) group here is closed by p(false) before the chip is emitted. Keep
                // each pair balanced when adding branches.
                composer.W(770803035)
                val keysChanged = composer.g(isSelected) or composer.d(value)
                var onClick = composer.L()
                // The click lambda is rebuilt only when isSelected or value changed, or the slot
                // still holds W.l_2.a. Otherwise the instance read by L() is reused along with
                // what it captured then.
                if (keysChanged || onClick == emptySlot) {
                    onClick = h0_2(isSelected, selected, value)
                    composer.g0(onClick)
                }
                composer.p(false)
                t0_2.c(isSelected, onClick as () -> Unit, e0.c_2.c(1674191854, M4.l_2(label, 17), composer), null, false, null, null, null, null,
                        null, null, null, composer, 384, 0, 4088)
            }
            composer.p(false)
            composer.W(-1433471814)
            // Custom values are those in selected that match no preset key. The preset keys are
            // re-derived for every value, so the cost grows with both lists. An empty selection
            // yields no custom chips.
            val customValues = selected.filter { value -> !presets.map { it.first }.contains(value) }
            for (value in z5.l_2.Q0(customValues) as List<Int>) {
                composer.W(770821266)
                val valueChanged = composer.d(value)
                var onRemove = composer.L()
                if (valueChanged || onRemove == emptySlot) {
                    onRemove = W4.h_2(value, 1, selected)
                    composer.g0(onRemove)
                }
                composer.p(false)
                // Custom chips are always shown as selected, and their click is onRemove for that
                // value.
                t0_2.c(true, onRemove as () -> Unit, e0.c_2.c(-1333400846, q_2(value, 5), composer), null, false, null, null, null, null,
                        null, null, null, composer, 390, 0, 4088)
            }
            // The add chip's slot has no keys, so its lambda is built once.
            var onAdd = B.N_2.f(-1433459276, composer, false)
            if (onAdd == emptySlot) {
                onAdd = app.task.ui.Y_2(third as W.X_2, 9)
                composer.g0(onAdd)
            }
            composer.p(false)
            t0_2.c(false, onAdd as () -> Unit, a5.f_2.B, null, false, null, null, null, null, null, null, null, composer, 438, 0, 4088)
        }
        return Unit
    }

    // Single-choice chips for preset values plus a custom chip
    private fun singleSelectChips(scope: Any?, composerParam: Any?, changedParam: Any?): Any {
        val composer = composerParam as W.q_2
        val changed = (changedParam as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(-2036032595)
            val emptySlot = W.l_2.a
            val customSelected = second as W.X_2
            for (preset in first as List<Int>) {
                val isCustom = customSelected.value as Boolean
                val current = third as W.b0_2
                // While customSelected is true, no preset chip is selected. Otherwise every preset
                // equal to current.h() is.
                val isSelected = if (!isCustom) current.h() == preset else false
                composer.W(-1176034809)
                val presetChanged = composer.d(preset)
                var onClick = composer.L()
                if (presetChanged || onClick == emptySlot) {
                    onClick = e5.n_2(preset, customSelected, current, 1)
                    composer.g0(onClick)
                }
                composer.p(false)
                t0_2.c(isSelected, onClick as () -> Unit, e0.c_2.c(-1498995468, q_2(preset, 11), composer), null, false, null, null, null, null,
                        null, null, null, composer, 384, 0, 4088)
            }
            composer.p(false)
            val isCustom = customSelected.value as Boolean
            composer.W(-2036015088)
            var onCustomClick = composer.L()
            // No key is checked, so this lambda is created once, when the slot is empty, and
            // reused afterwards.
            if (onCustomClick == emptySlot) {
                onCustomClick = f1_2(customSelected, 19)
                composer.g0(onCustomClick)
            }
            composer.p(false)
            t0_2.c(isCustom, onCustomClick as () -> Unit, e5.v_2.q, null, false, null, null, null, null, null, null, null, composer, 432, 0, 4088)
        }
        return Unit
    }

    /**
     * Every branch casts its slots to fixed types. A kind built with other slot types fails with
     * ClassCastException at the first cast.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?): Any {
        when (kind) {
            0 -> {
                // Visibility filter chips
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val options = listOf(
                        Pair(Visibility.NORMAL, R.string.visibility_normal),
                        Pair(Visibility.PRIVATE, R.string.visibility_private),
                        Pair(Visibility.SECRET, R.string.visibility_secret)
                    )
                    // Chips follow the fixed NORMAL, PRIVATE, SECRET order, not the order of
                    // first. Duplicates in first add no extra chips, and an empty list shows none.
                    val visibleOptions = options.filter { option -> (first as List<*>).contains(option.first) }
                    for ((visibility, labelRes) in visibleOptions) {
                        val selected = (second as Visibility) == visibility
                        composer.W(-621006155)
                        val onSelect = third as (Visibility) -> Unit
                        val keysChanged = composer.f(onSelect) or composer.f(visibility)
                        var onClick = composer.L()
                        if (keysChanged || onClick == W.l_2.a) {
                            onClick = L_2(1, onSelect, visibility)
                            composer.g0(onClick)
                        }
                        composer.p(false)
                        t0_2.c(selected, onClick as () -> Unit, e0.c_2.c(1837638194, q_2(labelRes, 1), composer), null, false, null, null,
                                null, null, null, null, null, composer, 384, 0, 4088)
                    }
                }
            }
            1 -> {
                // Layered rows of sessions, offset by a fraction of the available height
                val boxScope = scope as B.z_2
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                // When the bits under mask 6 carry no state yet, they are filled from f(boxScope)
                // with 4 or 2. The skip test below then masks with 0x13 and expects 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(boxScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val constraints = boxScope.b
                    // maxHeight stays infinite unless c(constraints) holds. scale below is derived
                    // from this value together with the bounds 0.35 and 1.15.
                    val maxHeight = if (c1.a_2.c(constraints)) {
                        boxScope.a.t0(c1.a_2.g(constraints))
                    } else {
                        Float.POSITIVE_INFINITY
                    }
                    val scale = app.util.K_2.z(maxHeight / N4.o_2.a_5, 0.35f, 1.15f)
                    composer.W(1332090241)
                    val scene = second as c5.a_2
                    val sceneChanged = composer.f(scene)
                    var onDraw = composer.L()
                    val emptySlot = W.l_2.a
                    if (sceneChanged || onDraw == emptySlot) {
                        onDraw = M4.o_2(scene, 2)
                        composer.g0(onDraw)
                    }
                    composer.p(false)
                    X.s_2.b(androidx.compose.foundation.layout.c_2.c, onDraw as L5.c_2, composer, 6)
                    composer.W(1332138235)
                    val sessions = first as List<FocusSession>
                    val sessionsChanged = composer.f(sessions)
                    var layers = composer.L()
                    // The layer split is cached and recomputed only when sessions changes or the
                    // slot is empty. Sessions go to layers by index modulo 3. With seven sessions,
                    // indices 0, 3 and 6 land in the first layer and the other two layers get two
                    // each. With no sessions, all three layers still render, empty.
                    if (sessionsChanged || layers == emptySlot) {
                        // Sessions are spread over three layers in turn
                        layers = listOf(
                            Triple(0.4f, c1.e_2(40f), sessions.filterIndexed { index, _ -> index % 3 == 0 }),
                            Triple(0.56f, c1.e_2(54f), sessions.filterIndexed { index, _ -> index % 3 == 1 }),
                            Triple(0.72f, c1.e_2(70f), sessions.filterIndexed { index, _ -> index % 3 == 2 })
                        )
                        composer.g0(layers)
                    }
                    composer.p(false)
                    for (layer in layers as List<Triple<*, *, *>>) {
                        val heightFraction = (layer.first as Number).toFloat()
                        val cardSize = (layer.second as c1.e_2).a
                        val layerSessions = layer.third as List<*>
                        // Each layer is offset down by its fraction of maxHeight. At 500 the
                        // offsets are 200, 280 and 360. When the height is unbounded, every offset
                        // is infinite.
                        val layerModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.d(i0.n_2.a,
                                1.0f), 0f, heightFraction * maxHeight)
                        val arrangement = B.m_2.g(-8f)
                        val contentPadding = androidx.compose.foundation.layout.a_2.b(2f, 16f)
                        composer.W(708587826)
                        val keysChanged = composer.h(layerSessions) or composer.c(cardSize) or composer.c(scale)
                        val onSessionClick = third as L5.c_2
                        val allChanged = keysChanged or composer.f(onSessionClick)
                        var content = composer.L()
                        if (allChanged || content == emptySlot) {
                            content = N4.j(layerSessions, cardSize, scale, onSessionClick)
                            composer.g0(content)
                        }
                        composer.p(false)
                        N5.a_2.d(layerModifier, null, contentPadding, false, arrangement, null, null, false, content as L5.c_2, composer, 24960, 234)
                    }
                }
            }
            2 -> {
                // Row of two outlined buttons
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(i0.n_2.a, 1.0f)
                    val measurePolicy = w0_2.b(B.m_2.g(10f), i0.b_2.j, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i0.a_2.d(composer, rowModifier)
                    val factory = H0.j.b
                    composer.a0()
                    // When O is true the node is created with factory, otherwise j0() is called.
                    // Either way, the node opened by a0() stays open until the p(true) that ends
                    // this branch.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    W.d_2.d0(H0.j.f, composer, measurePolicy)
                    W.d_2.d0(H0.j.e, composer, localMap)
                    val setCompositeKeyHash = H0.j.g
                    // The key hash is written when O is true or when the stored value differs from
                    // compositeKeyHash.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        Z1.I_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    W.d_2.d0(H0.j.d, composer, materialized)
                    composer.W(-1318821425)
                    var onFirstClick = composer.L()
                    val emptySlot = W.l_2.a
                    // The first button's lambda has no keys and is built once.
                    if (onFirstClick == emptySlot) {
                        onFirstClick = O4.n_2(third as W.X_2, 15)
                        composer.g0(onFirstClick)
                    }
                    composer.p(false)
                    W2_2.l(onFirstClick as () -> Unit, null, false, null, null, null, null, null, null, O4.f_2.a, composer, 805306374, 510)
                    composer.W(-1318815496)
                    val launcher = first as d.h_2
                    val launcherChanged = composer.h(launcher)
                    val input = second as String
                    val keysChanged = launcherChanged or composer.f(input)
                    var onLaunch = composer.L()
                    // The launch lambda is rebuilt when launcher or input changes.
                    if (keysChanged || onLaunch == emptySlot) {
                        onLaunch = L_2(7, launcher, input)
                        composer.g0(onLaunch)
                    }
                    composer.p(false)
                    W2_2.l(onLaunch as () -> Unit, null, false, null, null, null, null, null, null, O4.f_2.b, composer, 805306368, 510)
                    composer.p(true)
                }
            }
            3 -> {
                // Habit color swatches; the selected one gets a thicker border
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    for (color in HabitColor.entries) {
                        val sized = androidx.compose.foundation.layout.c_2.n(i0.n_2.a, 36f)
                        val fill = p0.N_2.e(color.hex)
                        val shape = I.e_2.a
                        val background = androidx.compose.foundation.a_2.b(sized, fill, shape)
                        val selectedColor = first as HabitColor
                        // The selected swatch gets a 3 border and the others 1.
                        val borderWidth = if (color == selectedColor) 3f else 1f
                        val borderColor: Long
                        if (color == selectedColor) {
                            composer.W(707335117)
                            borderColor = (composer.k(E0.a) as C0_2).q
                            composer.p(false)
                        } else {
                            composer.W(707447740)
                            borderColor = p0.t_2.b((composer.k(E0.a) as C0_2).A, 0.5f)
                            composer.p(false)
                        }
                        val bordered = W5.b_2.W(background, borderWidth, borderColor, shape)
                        composer.W(-808454167)
                        val onColorSelected = third as L5.c_2
                        val keysChanged = composer.f(onColorSelected) or composer.f(color)
                        // The click lambda is rebuilt when onColorSelected, color or onDone
                        // changes.
                        val onDone = second as () -> Unit
                        val allChanged = keysChanged or composer.f(onDone)
                        var onClick = composer.L()
                        if (allChanged || onClick == W.l_2.a) {
                            onClick = B2.w_2(onColorSelected, color, onDone, 9)
                            composer.g0(onClick)
                        }
                        composer.p(false)
                        B.t_2.a(androidx.compose.foundation.a_2.e(bordered, false, null, onClick as () -> Unit, 7), composer, 0)
                    }
                }
            }
            4 -> {
                // Text field decoration: shows the note's heading or an untitled placeholder while the title is empty
                val innerTextField = scope as (Any?, Int) -> Any?
                val composer = composerParam as W.q_2
                var dirty = (changedParam as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.h(innerTextField)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1645091491)
                    // The placeholder appears only while second's text is empty. Its heading is
                    // derived from third's text.
                    if (((second as W.X_2).value as String).length == 0) {
                        val firstLine = T5.k_2.P(U5.s_2.s0((third as W.X_2).value as String)) as String?
                        var heading: String? = null
                        if (firstLine != null) {
                            val trimmed = U5.s_2.M0(firstLine).toString()
                            val withoutMarker = U5.s_2.M0(U5.s_2.x0(trimmed, "#")).toString()
                            // An empty result here, or a null firstLine, falls back to the
                            // untitled string.
                            if (withoutMarker.length > 0) {
                                heading = withoutMarker
                            }
                        }
                        composer.W(-1645089238)
                        val placeholder = heading ?: app.util.K_2.e0(composer, R.string.note_untitled)
                        composer.p(false)
                        val style = (composer.k(l6_2.a) as k6_2).f
                        F5_2.b(placeholder, null, p0.t_2.b((first as C0_2).s, 0.6f), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 1, 0, null, style, composer, 0, 3072, 57338)
                    }
                    composer.p(false)
                    // The inner field is composed on every pass, after the placeholder, whether or
                    // not a placeholder was drawn. Only bits 0xe of dirty are forwarded.
                    innerTextField.invoke(composer, dirty and 0xe)
                }
            }
            5 -> {
                // Bottom sheet with a title, an intro and a list of titled entries, followed by two buttons
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = i0.n_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val insets = first as w.E0
                    val sheetModifier = a.a_2.q(W4.z_2.i1(h3.a_2.H(fillWidth, insets), insets))
                    val boxPolicy = B.t_2.e(i0.b_2.b, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = i0.a_2.d(composer, sheetModifier)
                    // The same factory and setters serve both the box and the column below.
                    val factory = H0.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = H0.j.f
                    W.d_2.d0(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = H0.j.e
                    W.d_2.d0(setLocals, composer, boxLocals)
                    val setCompositeKeyHash = H0.j.g
                    if (composer.O || composer.L() != boxKeyHash) {
                        Z1.I_2.q(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = H0.j.d
                    W.d_2.d0(setModifier, composer, boxMaterialized)
                    val columnModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.s(modifier,
                            0.0f, c_2.a, 1), 1.0f)
                    val horizontalPadding = 20f
                    val paddedColumn = androidx.compose.foundation.layout.a_2.o(columnModifier, horizontalPadding, 0.0f, horizontalPadding, 28f, 2)
                    val arrangement = B.m_2.g(14f)
                    val start = i0.b_2.p
                    val columnPolicy = B.A_2.a(arrangement, start, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = i0.a_2.d(composer, paddedColumn)
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    W.d_2.d0(setMeasurePolicy, composer, columnPolicy)
                    W.d_2.d0(setLocals, composer, columnLocals)
                    if (composer.O || composer.L() != columnKeyHash) {
                        Z1.I_2.q(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    W.d_2.d0(setModifier, composer, columnMaterialized)
                    val title = app.util.K_2.e0(composer, R.string.new_title)
                    val typography = l6_2.a
                    F5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(typography) as k6_2).f, composer, 0, 0, 65534)
                    val intro = app.util.K_2.e0(composer, R.string.new_intro)
                    val introStyle = (composer.k(typography) as k6_2).l
                    F5_2.b(intro, null, (composer.k(E0.a) as C0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, introStyle, composer, 0, 0, 65530)
                    composer.W(1990160844)
                    // Two groups open here. The inner one closes at the p(false) right after the
                    // entry list. The outer one closes only after the entry loop, so both must
                    // stay around the loop in this order.
                    composer.W(-597548454)
                    // The list order is the display order and does not follow the numbers in the
                    // resource names. The list is rebuilt on every composition.
                    val entries = listOf(
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g17), app.util.K_2.e0(composer, R.string.new_g17_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g16), app.util.K_2.e0(composer, R.string.new_g16_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g15), app.util.K_2.e0(composer, R.string.new_g15_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g14), app.util.K_2.e0(composer, R.string.new_g14_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g9), app.util.K_2.e0(composer, R.string.new_g9_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g11), app.util.K_2.e0(composer, R.string.new_g11_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g10), app.util.K_2.e0(composer, R.string.new_g10_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g12), app.util.K_2.e0(composer, R.string.new_g12_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g13), app.util.K_2.e0(composer, R.string.new_g13_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g8), app.util.K_2.e0(composer, R.string.new_g8_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g7), app.util.K_2.e0(composer, R.string.new_g7_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g0), app.util.K_2.e0(composer, R.string.new_g0_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g1), app.util.K_2.e0(composer, R.string.new_g1_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g2), app.util.K_2.e0(composer, R.string.new_g2_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g3), app.util.K_2.e0(composer, R.string.new_g3_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g4), app.util.K_2.e0(composer, R.string.new_g4_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g5), app.util.K_2.e0(composer, R.string.new_g5_b)),
                        W4.Y_2(app.util.K_2.e0(composer, R.string.new_g6), app.util.K_2.e0(composer, R.string.new_g6_b))
                    )
                    composer.p(false)
                    for (entry in entries) {
                        val entryPolicy = B.A_2.a(B.m_2.g(4f), start, composer, 6)
                        val entryKeyHash = composer.P
                        val entryLocals = composer.m()
                        val entryMaterialized = i0.a_2.d(composer, modifier)
                        val entryFactory = H0.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.l(entryFactory)
                        } else {
                            composer.j0()
                        }
                        W.d_2.d0(H0.j.f, composer, entryPolicy)
                        W.d_2.d0(H0.j.e, composer, entryLocals)
                        val entrySetCompositeKeyHash = H0.j.g
                        if (composer.O || composer.L() != entryKeyHash) {
                            Z1.I_2.q(entryKeyHash, composer, entryKeyHash, entrySetCompositeKeyHash)
                        }
                        W.d_2.d0(H0.j.d, composer, entryMaterialized)
                        val entryTitle = entry.a
                        val entryTypography = l6_2.a
                        F5_2.b(entryTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.k(entryTypography) as k6_2).i, composer, 0, 0, 65534)
                        val bodyStyle = (composer.k(entryTypography) as k6_2).k
                        val bodyColor = (composer.k(E0.a) as C0_2).s
                        F5_2.b(entry.b, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 0, 0, 65530)
                        composer.p(true)
                    }
                    // This closes the group opened by W(1990160844) before the entry list.
                    composer.p(false)
                    val primaryModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val primaryLabel = W4.f_2.a
                    // second drives the first button and third the second. Both buttons span the
                    // full width.
                    W2_2.b(second as () -> Unit, primaryModifier, false, null, null, null, null, null, null, primaryLabel, composer, 805306416, 508)
                    val secondaryModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val secondaryLabel = W4.f_2.b
                    W2_2.l(third as () -> Unit, secondaryModifier, false, null, null, null, null, null, null, secondaryLabel, composer, 805306416, 508)
                    // These two p(true) calls close the column node and then the box node, the
                    // reverse of the order of their a0() calls.
                    composer.p(true)
                    composer.p(true)
                }
            }
            6 -> {
                // Retention chips for withered items, with a custom value chip and an add chip
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1103976247)
                    val settings = second as W.X_2
                    val emptySlot = W.l_2.a
                    // Day 0 uses the never label and the other presets use the days format. With a
                    // stored retention of 10, no preset chip is selected and the custom chip below
                    // appears.
                    for (days in listOf(0, 3, 7, 14, 30)) {
                        val label: String
                        if (days == 0) {
                            label = B.N_2.j(composer, 2085991556, R.string.settings_withered_never, composer, false)
                        } else {
                            composer.W(2086098847)
                            label = app.util.K_2.d0(R.string.settings_withered_days, arrayOf<Any>(days), composer)
                            composer.p(false)
                        }
                        // A chip is selected when the stored retention equals its days value
                        // exactly.
                        val selected = (settings.value as AppSettings).witheredRetentionDays == days
                        composer.W(-71246300)
                        val viewModel = first as X4.Q
                        val keysChanged = composer.h(viewModel) or composer.d(days)
                        var onClick = composer.L()
                        if (keysChanged || onClick == emptySlot) {
                            onClick = X4.i_2(viewModel, days, 1)
                            composer.g0(onClick)
                        }
                        composer.p(false)
                        t0_2.c(selected, onClick as () -> Unit, e0.c_2.c(1005070768, M4.l_2(label, 10), composer), null, false, null, null, null,
                                null, null, null, null, composer, 384, 0, 4088)
                    }
                    composer.p(false)
                    composer.W(-1103954371)
                    // This list must match the preset list of the chip loop above. A value in only
                    // one of them would appear as both a preset and a custom chip, or as neither.
                    val isPreset = listOf(0, 3, 7, 14, 30)
                            .contains((settings.value as AppSettings).witheredRetentionDays)
                    val dialogState = third as W.X_2
                    if (!isPreset) {
                        composer.W(-1103949740)
                        var onCustomClick = composer.L()
                        if (onCustomClick == emptySlot) {
                            onCustomClick = U4.o_2(dialogState, 25)
                            composer.g0(onCustomClick)
                        }
                        composer.p(false)
                        // This chip is shown only for a stored value outside the presets, and it
                        // is always rendered selected.
                        t0_2.c(true, onCustomClick as () -> Unit, e0.c_2.c(2122274381, G4.n_2(settings, 29), composer), null, false, null, null,
                                null, null, null, null, null, composer, 438, 0, 4088)
                    }
                    var onAddClick = B.N_2.f(-1103934636, composer, false)
                    if (onAddClick == emptySlot) {
                        onAddClick = U4.o_2(dialogState, 26)
                        composer.g0(onAddClick)
                    }
                    composer.p(false)
                    t0_2.c(false, onAddClick as () -> Unit, X4.e_2.s, null, false, null, null, null, null, null, null, null, composer, 438, 0,
                            4088)
                }
            }
            7 -> {
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    W4.V_2.u(first as () -> Unit, second as () -> Unit, third as () -> Unit, composer, 0)
                }
            }
            8 -> return multiSelectChips(scope, composerParam, changedParam)
            9 -> {
                // Section header; the later section can be expanded while collapsed
                val composer = composerParam as W.q_2
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val section = first as app.task.ui.A_2
                    val group = section.a
                    val count = section.b.size
                    val later = app.task.ui.B_2.LATER
                    val uiState = second as app.task.ui.C_2
                    val expanded = third as W.X_2
                    // The section is collapsed only for the LATER group, when uiState.c is true
                    // and expanded is false.
                    val collapsed = group == later && uiState.c && !(expanded.value as Boolean)
                    composer.W(1340141702)
                    val onToggle: (() -> Unit)?
                    if (group == later && uiState.c) {
                        composer.W(1340144574)
                        val expandedChanged = composer.f(expanded)
                        var toggle = composer.L()
                        if (expandedChanged || toggle == W.l_2.a) {
                            toggle = app.task.ui.Y_2(expanded, 26)
                            composer.g0(toggle)
                        }
                        onToggle = toggle as () -> Unit
                        composer.p(false)
                    } else {
                        // With a null toggle the header gets no expand action, so only the LATER
                        // group with uiState.c true can toggle.
                        onToggle = null
                    }
                    composer.p(false)
                    W5.b_2.E(group, count, collapsed, onToggle, composer, 0)
                }
            }
            10 -> return singleSelectChips(scope, composerParam, changedParam)
            else -> {
                // Widget row: rounded, colored and clickable with the note id as action parameter
                val composer = composerParam as W.q_2
                // This branch has no skip check, so it composes on every call. Any kind outside 0
                // to 10 lands here.
                val base = a.a_2.s(I1.u_2.a)
                val note = first as k5.p_2
                val background: Q1.j
                // note.c picks the theme's A color, otherwise its g color.
                if (note.c) {
                    composer.W(-1996428533)
                    background = (composer.k(I1.l_2.e) as K1.b_2).A
                    composer.p(false)
                } else {
                    composer.W(-1996426579)
                    background = (composer.k(I1.l_2.e) as K1.b_2).g
                    composer.p(false)
                }
                val rounded = base.then(I1.c_2(background)).cornerRadius(c1.e_2(16f))
                val noteId = second as String
                // The click action carries noteId under the key k5.h_2.g.
                val parameters = J1.f_2.a(J1.d_2(k5.h_2.g, noteId))
                val clickable = h3.a_2.p(rounded, J1.j(parameters))
                val padding = 6f
                N5.a_2.e(A2.f_2.M(clickable, padding, padding), 0, 1, e0.c_2.c(-378253225, K4.c_2(20, note, third as I1.w_2), composer), composer,
                        3072, 2)
            }
        }
        // Every branch, including both helpers, returns Unit.
        return Unit
    }
}
