package app.habit.ui

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.glance.appwidget.lazy.LazyListKt
import app.habit.actions.EmptyChipClick
import app.habit.chips.ToggleChipClick
import app.habit.domain.WidgetItemList
import app.habit.labels.ChipValueLabel
import app.habit.widget.WidgetHeader
import com.calrotix.app.R

/** 合并的内容回调：kind 0 为 FlowRow 中的选项芯片，kind 1 为桌面组件 Column 的内容。 */
@Suppress("UNCHECKED_CAST")
class WidgetContentLambda private constructor(
    val kind: Int,
    val data: Any?,
    val target: Any,
    val extra: Any,
    val value: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * kind 1: items become data, context becomes target and entries become extra.
     */
    constructor(items: List<*>, context: Context, entries: List<*>, value: Int) :
        this(1, items, context, entries, value)

    /**
     * kind 0: selected becomes data, onSelect becomes target and toggleState becomes extra.
     */
    constructor(selected: Int?, onSelect: (Int?) -> Unit, value: Int, toggleState: MutableState<Boolean>) :
        this(0, selected, onSelect, toggleState, value)

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                scope as FlowRowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This skips only when the masked bits equal exactly 16. For example, 0x10 gives
                // 16 and skips, but 0x11 gives 17 and recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val toggleState = extra as MutableState<Boolean>
                    val toggleSelected = toggleState.value
                    composer.startReplaceGroup(-946804947)
                    // There is no key here, so the click handler is created once and then reused.
                    var toggle = composer.rememberedValue()
                    if (toggle === Composer.Empty) {
                        toggle = ToggleChipClick(toggleState, 20)
                        composer.updateRememberedValue(toggle)
                    }
                    composer.endReplaceGroup()
                    T.t0_2.c(
                        toggleSelected, toggle as () -> Unit,
                        e0.c_2.c(77824208, ChipValueLabel(value, 12), composer),
                        null, false, null, null, null, null, null, null, null, composer, 432, 0, 4088,
                    )

                    val selected = data as Int?
                    val valueSelected = !toggleState.value && selected != null
                    composer.startReplaceGroup(-946797231)
                    val onSelect = target as (Int?) -> Unit
                    // The non-short-circuit `or` makes every changed() call run, so the composer
                    // reads its slots in the same order on each pass.
                    val selectInvalid = composer.changed(selected) or composer.changed(onSelect) or composer.changed(value)
                    var select = composer.rememberedValue()
                    if (selectInvalid || select === Composer.Empty) {
                        select = ValueChipClick(selected, onSelect, value, toggleState)
                        composer.updateRememberedValue(select)
                    }
                    composer.endReplaceGroup()
                    T.t0_2.c(
                        valueSelected, select as () -> Unit, ChipLabels.valueLabel,
                        null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088,
                    )

                    // The empty chip is selected when the toggle is off and nothing is selected.
                    val emptySelected = !toggleState.value && selected == null
                    composer.startReplaceGroup(-946780055)
                    val onSelectChanged = composer.changed(onSelect)
                    var clear = composer.rememberedValue()
                    // Rebuild this handler only when onSelect changes.
                    if (onSelectChanged || clear === Composer.Empty) {
                        clear = EmptyChipClick(6, onSelect, toggleState)
                        composer.updateRememberedValue(clear)
                    }
                    composer.endReplaceGroup()
                    T.t0_2.c(
                        emptySelected, clear as () -> Unit, ChipLabels.emptyLabel,
                        null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088,
                    )
                }
            }
            else -> {
                scope as L1.h_2
                val composer = composerArg as Composer
                val modifier = I1.u_2.a
                val headerModifier = a.a_2.s(modifier)
                val entries = extra as List<*>
                val context = target as Context
                N5.a_2.e(
                    headerModifier, 0, 1,
                    e0.c_2.c(-2057544284, WidgetHeader(context, entries, value), composer),
                    composer, 3072, 2,
                )
                h3.a_2.i(L1.o_2(Q1.c_2(10)), composer, 0)
                val items = data as List<*>
                // An empty list shows the widget_empty text instead of a list.
                if (items.isEmpty()) {
                    // Each branch uses its own group key, so switching branches does not reuse the
                    // other branch's slots.
                    composer.startReplaceGroup(99158633)
                    val text = context.getString(R.string.widget_empty)
                    val fontSize = X.s_2.z(14)
                    val textColor = (composer.consume(I1.l_2.e) as K1.b_2).v
                    N5.a_2.h(text, null, P1.g_2(textColor, c1.m_2(fontSize), null, 124), 0, composer, 0, 10)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(99552054)
                    val listModifier = a.a_2.r(modifier)
                    composer.startReplaceGroup(-550975576)
                    // changedInstance compares by identity, so a new list instance rebuilds the
                    // content even when its items are equal.
                    val itemsChanged = composer.changedInstance(items)
                    var content = composer.rememberedValue()
                    if (itemsChanged || content === Composer.Empty) {
                        content = WidgetItemList(items, 13)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    LazyListKt.LazyColumn_EiNPFjs(listModifier, 0, content as (Any?) -> Unit, composer, 0, 2)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
