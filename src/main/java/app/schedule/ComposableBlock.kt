/*
 * Provides composable content for twelve branches in one function-type class: the kind number set
 * at construction selects which branch of invoke runs, and the three captured values are cast to
 * whatever that branch needs. Each branch receives a Compose Composer and a changed-flags integer.
 * Most branches skip their body when the flags report no change and the composer allows skipping,
 * and otherwise emit Material3, foundation or Glance UI. Click handlers and derived values are
 * cached with rememberedValue and updateRememberedValue inside replace groups, and each group
 * start is matched by an end on the same path through the code. The secondary constructors reorder
 * their arguments into first, second and third for kinds 1 and 3.
 */
package app.schedule

import app.task.ui.Horizon
import app.task.ui.SoonGroup
import app.task.ui.SoonLayoutState

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import app.common.ui.SheetMaxWidth
import app.export2.FOREST_SCENE_HEIGHT
import app.export2.forestLayerItems
import app.group.viewmodel.GroupsEmptyContent
import app.notes.ui.FlagResetAction
import app.onboarding.GuideActions
import app.onboarding.GuideButtonLabels
import app.onboarding.WhatsNewGroup
import app.settings.ui.SettingsViewModel
import app.settings.ui.ToggleAction
import app.task.ui.FilterStateAction
import app.task.ui.PreferenceKeys
import app.ui.panels.Palette
import app.ui.panels.paintCanvas
import app.ui.tasks.TasksSoonSection
import app.widget.Folds
import app.widget.WidgetListContent
import app.widget.WidgetSupport
import app.widgets.verticalScrollbar
import app.ui.compose.AppText
import app.worker.UiEventAction

import com.calrotix.app.MainActivity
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
     * Maps to kind 1 by storing sessions as first, scene as second and onSessionClick as third,
     * which is the order the kind 1 branch casts them in.
     */
    constructor(scene: Palette, sessions: List<*>, onSessionClick: (FocusSession) -> Unit) : this(sessions, scene, onSessionClick, 1)

    /**
     * Maps to kind 3 by storing color as first, onDone as second and onColorSelected as third,
     * matching the casts in the kind 3 branch.
     */
    constructor(color: HabitColor, onColorSelected: (HabitColor) -> Unit, onDone: () -> Unit) : this(color, onDone, onColorSelected, 3)

    // Kotlin can't pass the composer to a composable itself: these run one with the given composer
    // (changed 0: the content is always composed, as the lowered call it stands for was).
    private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
    /**
     * Returns whatever the composable yields, so theme and string lookups such as
     * MaterialTheme.colorScheme or stringResource run inside the current composer's group.
     */
    private fun <T> read(composer: Composer, value: @Composable () -> T): T = (value as (Composer, Int) -> T)(composer, 0)

    // Chips for preset values, chips for selected values outside the presets, and an add chip
    private fun multiSelectChips(scope: Any?, composerParam: Any?, changedParam: Any?): Any {
        val composer = composerParam as Composer
        val changed = (changedParam as Number).toInt()
        // Skips only when the masked flags equal 16 and the composer reports skipping. For
        // example, changed 16 gives 16 and 0x11 = 16, so the branch can skip, while changed 17 or
        // 0 gives 17 or 0 and always composes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1433492299)
            // Chips appear in the order of presets, and each pair holds the stored int value and
            // its visible label.
            val presets = first as List<Pair<Int, String>>
            val emptySlot = Composer.Empty
            val selected = second as SnapshotStateList<Int>
            for ((value, label) in presets) {
                // The isSelected check uses contains, so if selected ever held a value twice, a
                // click would remove only its first occurrence and the chip would stay selected.
                val isSelected = selected.contains(value)
                composer.startReplaceGroup(770803035)
                // The non-short-circuit or makes both changed calls run on every composition,
                // because each call compares against and stores a value in the composer's slots.
                // Skipping one would shift the slots that later reads expect.
                val keysChanged = composer.changed(isSelected) or composer.changed(value)
                var onClick = composer.rememberedValue()
                // The click lambda is rebuilt only when isSelected or value changed, or the slot
                // still holds Composer.Empty. Otherwise the instance read by L() is reused along with
                // what it captured then.
                if (keysChanged || onClick == emptySlot) {
                    onClick = { if (isSelected) selected.remove(value) else selected.add(value) }
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                compose(composer) { FilterChip(isSelected, onClick as () -> Unit, { Text(label) }) }
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1433471814)
            // Collects selected values that match no preset, shown in ascending order. For
            // example, preset values 5, 10 and 15 with selected holding 10, 45 and 20 give custom
            // chips for 20 and then 45.
            val customValues = selected.filter { value -> !presets.map { it.first }.contains(value) }
            for (value in customValues.sorted()) {
                composer.startReplaceGroup(770821266)
                val valueChanged = composer.changed(value)
                var onRemove = composer.rememberedValue()
                if (valueChanged || onRemove == emptySlot) {
                    onRemove = { selected.remove(value) }
                    composer.updateRememberedValue(onRemove)
                }
                composer.endReplaceGroup()
                // Every custom chip is drawn as selected, and its click removes that value from
                // selected, so the chip disappears on the next composition.
                compose(composer) { FilterChip(true, onRemove as () -> Unit, composableLambdaInstance(-1333400846, true, DurationLabelContent(value, 5)) as @Composable () -> Unit) }
            }
            composer.endReplaceGroup()
            // The group is opened inside run before reading the slot, and it is closed after the
            // check below. The add action is built only on the first composition and then keeps
            // the state it was given at that time.
            var onAdd = run { composer.startReplaceGroup(-1433459276); composer.rememberedValue() }
            if (onAdd == emptySlot) {
                onAdd = FilterStateAction(third as MutableState<*>, 9)
                composer.updateRememberedValue(onAdd)
            }
            composer.endReplaceGroup()
            // The add chip is always unselected and takes its label from
            // PreferenceKeys.reminderCustomLabel.
            compose(composer) { FilterChip(false, onAdd as () -> Unit, PreferenceKeys.reminderCustomLabel as @Composable () -> Unit) }
        }
        return Unit
    }

    // Single-choice chips for preset values plus a custom chip
    private fun singleSelectChips(scope: Any?, composerParam: Any?, changedParam: Any?): Any {
        val composer = composerParam as Composer
        val changed = (changedParam as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-2036032595)
            val emptySlot = Composer.Empty
            val customSelected = second as MutableState<Boolean>
            // For example, presets 5, 10 and 15 with current.intValue 10 and customSelected false
            // select only the 10 chip. With customSelected true, none of the preset chips is
            // selected.
            for (preset in first as List<Int>) {
                val isCustom = customSelected.value as Boolean
                val current = third as MutableIntState
                // While customSelected is true, no preset chip is selected. Otherwise every preset
                // equal to current.intValue is.
                val isSelected = if (!isCustom) current.intValue == preset else false
                composer.startReplaceGroup(-1176034809)
                val presetChanged = composer.changed(preset)
                var onClick = composer.rememberedValue()
                if (presetChanged || onClick == emptySlot) {
                    // A preset click clears the custom flag and stores the preset in current. The
                    // lambda is rebuilt only when preset changes, so it keeps the state objects it
                    // captured when it was first built.
                    onClick = { customSelected.value = false; current.intValue = preset }
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                compose(composer) { FilterChip(isSelected, onClick as () -> Unit, composableLambdaInstance(-1498995468, true, DurationLabelContent(preset, 11)) as @Composable () -> Unit) }
            }
            composer.endReplaceGroup()
            // The custom flag is read again after the loop, and that value alone decides whether
            // the custom chip is drawn as selected.
            val isCustom = customSelected.value as Boolean
            composer.startReplaceGroup(-2036015088)
            var onCustomClick = composer.rememberedValue()
            // The custom chip's action is created once per slot and is never rebuilt afterwards,
            // because no key is compared here.
            if (onCustomClick == emptySlot) {
                onCustomClick = FlagResetAction(customSelected, 19)
                composer.updateRememberedValue(onCustomClick)
            }
            composer.endReplaceGroup()
            compose(composer) { FilterChip(isCustom, onCustomClick as () -> Unit, { Text(stringResource(R.string.common_custom)) }) }
        }
        return Unit
    }

    /**
     * Dispatches on kind and always returns Unit. Kinds 8 and 10 delegate to the chip helpers, and
     * any kind outside 0 to 10, including negative values, falls through to the widget row branch.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?): Any {
        when (kind) {
            0 -> {
                // Visibility filter chips
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val options = listOf(
                        Pair(Visibility.NORMAL, R.string.visibility_normal),
                        Pair(Visibility.PRIVATE, R.string.visibility_private),
                        Pair(Visibility.SECRET, R.string.visibility_secret)
                    )
                    // Option order stays NORMAL, PRIVATE, SECRET whatever the order of first. For
                    // example, first holding SECRET and NORMAL yields a NORMAL chip and then a
                    // SECRET chip, and an empty first yields no chips.
                    val visibleOptions = options.filter { option -> (first as List<*>).contains(option.first) }
                    for ((visibility, labelRes) in visibleOptions) {
                        val selected = (second as Visibility) == visibility
                        composer.startReplaceGroup(-621006155)
                        val onSelect = third as (Visibility) -> Unit
                        // The click lambda is keyed on the callback as well as the visibility, so
                        // passing a new onSelect replaces the lambda instead of calling the old
                        // callback.
                        val keysChanged = composer.changed(onSelect) or composer.changed(visibility)
                        var onClick = composer.rememberedValue()
                        if (keysChanged || onClick == Composer.Empty) {
                            onClick = { onSelect(visibility) }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        compose(composer) { FilterChip(selected, onClick as () -> Unit, composableLambdaInstance(1837638194, true, DurationLabelContent(labelRes, 1)) as @Composable () -> Unit) }
                    }
                }
            }
            1 -> {
                // Layered rows of sessions, offset by a fraction of the available height
                val boxScope = scope as BoxWithConstraintsScope
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                // The flags for the scope are filled in only when bits 1 and 2 are both clear. For
                // example, changed 16 with an unchanged boxScope gives dirty 18, and with a
                // changed boxScope it gives 20.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
                // Dirty 18 gives 18 and 0x13 = 18, so the branch can skip. Dirty 20 gives 16, and
                // dirty 2 gives 2, so both compose.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val constraints = boxScope.constraints
                    // maxHeight stays infinite unless the constraints bound the height. scale below is derived
                    // from this value together with the bounds 0.35 and 1.15.
                    val maxHeight = if (constraints.hasBoundedHeight) {
                        boxScope.maxHeight.value
                    } else {
                        Float.POSITIVE_INFINITY
                    }
                    // For example, if maxHeight is twice FOREST_SCENE_HEIGHT, the ratio of 2 is
                    // clamped to 1.15. At one fifth, the ratio of 0.2 is raised to 0.35. An
                    // unbounded height gives infinity, which clamps to 1.15.
                    val scale = (maxHeight / FOREST_SCENE_HEIGHT).coerceIn(0.35f, 1.15f)
                    composer.startReplaceGroup(1332090241)
                    val scene = second as Palette
                    val sceneChanged = composer.changed(scene)
                    var onDraw = composer.rememberedValue()
                    val emptySlot = Composer.Empty
                    if (sceneChanged || onDraw == emptySlot) {
                        // The background drawing lambda is rebuilt only when the scene changes,
                        // and it paints that scene over the full box.
                        onDraw = { drawScope: DrawScope -> drawScope.paintCanvas(2, scene) }
                        composer.updateRememberedValue(onDraw)
                    }
                    composer.endReplaceGroup()
                    compose(composer) { Canvas(Modifier.fillMaxSize(), onDraw as DrawScope.() -> Unit) }
                    composer.startReplaceGroup(1332138235)
                    val sessions = first as List<FocusSession>
                    val sessionsChanged = composer.changed(sessions)
                    var layers = composer.rememberedValue()
                    // The layer list is cached until the sessions list changes. For example, seven
                    // sessions put indices 0, 3 and 6 at fraction 0.4 with 40 dp cards, 1 and 4 at
                    // 0.56 with 54 dp cards, and 2 and 5 at 0.72 with 70 dp cards.
                    if (sessionsChanged || layers == emptySlot) {
                        // Sessions are spread over three layers in turn
                        layers = listOf(
                            Triple(0.4f, Dp(40f), sessions.filterIndexed { index, _ -> index % 3 == 0 }),
                            Triple(0.56f, Dp(54f), sessions.filterIndexed { index, _ -> index % 3 == 1 }),
                            Triple(0.72f, Dp(70f), sessions.filterIndexed { index, _ -> index % 3 == 2 })
                        )
                        composer.updateRememberedValue(layers)
                    }
                    composer.endReplaceGroup()
                    for (layer in layers as List<Triple<*, *, *>>) {
                        val heightFraction = (layer.first as Number).toFloat()
                        val cardSize = (layer.second as Dp).value
                        val layerSessions = layer.third as List<*>
                        // Each row starts that fraction of maxHeight below the top. For example, a
                        // maxHeight of 500 places the rows at 200, 280 and 360 dp.
                        val layerModifier = Modifier.fillMaxWidth(
                                1.0f).offset(Dp(0f), Dp(heightFraction * maxHeight))
                        // Negative spacing makes neighbouring cards overlap by 8 dp. The padding
                        // is 2 dp horizontally and 16 dp vertically.
                        val arrangement = Arrangement.spacedBy(Dp(-8f))
                        val contentPadding = PaddingValues(Dp(2f), Dp(16f))
                        composer.startReplaceGroup(708587826)
                        // The row content is rebuilt when the layer's sessions instance, card
                        // size, scale or click callback changes, and forestLayerItems receives all
                        // four.
                        val keysChanged = composer.changedInstance(layerSessions) or composer.changed(cardSize) or composer.changed(scale)
                        val onSessionClick = third as (FocusSession) -> Unit
                        val allChanged = keysChanged or composer.changed(onSessionClick)
                        var content = composer.rememberedValue()
                        if (allChanged || content == emptySlot) {
                            content = forestLayerItems(layerSessions, cardSize, scale, onSessionClick)
                            composer.updateRememberedValue(content)
                        }
                        composer.endReplaceGroup()
                        compose(composer) { LazyRow(layerModifier, contentPadding = contentPadding, horizontalArrangement = arrangement, content = content as LazyListScope.() -> Unit) }
                    }
                }
            }
            2 -> {
                // Row of two outlined buttons
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both buttons share one full-width row with 10 dp between them, top aligned.
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    // The row's content runs with this branch's composer.
                    compose(composer) { Row(rowModifier, Arrangement.spacedBy(10.dp), Alignment.Top) {
                    composer.startReplaceGroup(-1318821425)
                    var onFirstClick = composer.rememberedValue()
                    val emptySlot = Composer.Empty
                    if (onFirstClick == emptySlot) {
                        // The first button sets the third value's Boolean state to false. Its
                        // lambda is built once and is never rebuilt afterwards.
                        onFirstClick = { (third as MutableState<Boolean>).value = false }
                        composer.updateRememberedValue(onFirstClick)
                    }
                    composer.endReplaceGroup()
                    OutlinedButton(onFirstClick as () -> Unit, content = { GroupsEmptyContent(0)(this) })
                    composer.startReplaceGroup(-1318815496)
                    val launcher = first as ActivityResultLauncher<String>
                    val launcherChanged = composer.changedInstance(launcher)
                    val input = second as String
                    val keysChanged = launcherChanged or composer.changed(input)
                    var onLaunch = composer.rememberedValue()
                    if (keysChanged || onLaunch == emptySlot) {
                        // The second button launches the launcher with the input string, and it is
                        // rebuilt when either the launcher instance or the input changes.
                        onLaunch = { launcher.launch(input) }
                        composer.updateRememberedValue(onLaunch)
                    }
                    composer.endReplaceGroup()
                    OutlinedButton(onLaunch as () -> Unit, content = { GroupsEmptyContent(1)(this) })
                    } }
                }
            }
            3 -> {
                // Habit color swatches; the selected one gets a thicker border
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One 36 dp circle is drawn per HabitColor entry, in the enum's declaration
                    // order, filled with Color built from the entry's hex.
                    for (color in HabitColor.entries) {
                        val sized = Modifier.size(Dp(36f))
                        val fill = Color(color.hex)
                        val shape = CircleShape
                        val background = sized.background(fill, shape)
                        val selectedColor = first as HabitColor
                        // Only the color equal to first gets a 3 dp border in onSurface. Every
                        // other color gets 1 dp in the outline color at half alpha, and each
                        // branch reads the scheme inside its own group.
                        val borderWidth = if (color == selectedColor) 3f else 1f
                        val borderColor: Color
                        if (color == selectedColor) {
                            composer.startReplaceGroup(707335117)
                            borderColor = read(composer) { MaterialTheme.colorScheme }.onSurface
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(707447740)
                            borderColor = read(composer) { MaterialTheme.colorScheme }.outline.copy(alpha = 0.5f)
                            composer.endReplaceGroup()
                        }
                        val bordered = background.border(Dp(borderWidth), borderColor, shape)
                        composer.startReplaceGroup(-808454167)
                        val onColorSelected = third as (HabitColor) -> Unit
                        val keysChanged = composer.changed(onColorSelected) or composer.changed(color)
                        val onDone = second as () -> Unit
                        val allChanged = keysChanged or composer.changed(onDone)
                        var onClick = composer.rememberedValue()
                        if (allChanged || onClick == Composer.Empty) {
                            // The click action is rebuilt when onColorSelected, the color or
                            // onDone changes, so each circle carries its own color.
                            onClick = UiEventAction(onColorSelected, color, onDone, 9)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        compose(composer) { Box(bordered.clickable(onClick = onClick as () -> Unit)) }
                    }
                }
            }
            4 -> {
                // Text field decoration: shows the note's heading or an untitled placeholder while the title is empty
                val innerTextField = scope as (Any?, Int) -> Any?
                val composer = composerParam as Composer
                // This uses the same flag filling as kind 1, but compares the innerTextField
                // instance instead of a scope.
                var dirty = (changedParam as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1645091491)
                    // The placeholder appears only while the second value's string is empty, and
                    // its heading comes from the third value's text.
                    if (((second as MutableState<*>).value as String).length == 0) {
                        val firstLine = ((third as MutableState<*>).value as String).lineSequence().firstOrNull()
                        var heading: String? = null
                        if (firstLine != null) {
                            val trimmed = firstLine.trim().toString()
                            // For example, "  # Groceries" then a newline trims to "# Groceries",
                            // and drops one marker to give "Groceries". "## Plan" keeps one marker
                            // as "# Plan", and "#" or empty text leaves heading null.
                            val withoutMarker = trimmed.removePrefix("#").trim().toString()
                            if (withoutMarker.length > 0) {
                                heading = withoutMarker
                            }
                        }
                        composer.startReplaceGroup(-1645089238)
                        // Without a heading, the placeholder falls back to the untitled string
                        // resource.
                        val placeholder = heading ?: read(composer) { stringResource(R.string.note_untitled) }
                        composer.endReplaceGroup()
                        val style = read(composer) { MaterialTheme.typography }.headlineSmall
                        // The placeholder is drawn in first's onSurfaceVariant at 0.6 alpha with
                        // the headlineSmall style.
                        AppText.text(placeholder, null, (first as ColorScheme).onSurfaceVariant.copy(alpha = 0.6f).value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 1, 0, null, style, composer, 0, 3072, 57338)
                    }
                    composer.endReplaceGroup()
                    // The text field is always drawn, after any placeholder, and it receives dirty
                    // masked to bits 1 to 3. For example, dirty 18 passes 2, and dirty 20 passes
                    // 4.
                    innerTextField.invoke(composer, dirty and 0xe)
                }
            }
            5 -> {
                // Bottom sheet with a title, an intro and a list of titled entries, followed by two buttons
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    val scrollState = first as ScrollState
                    // The same scrollState drives both verticalScrollbar and verticalScroll, so
                    // the bar follows the content's scroll position.
                    val sheetModifier = fillWidth.verticalScrollbar(scrollState).verticalScroll(scrollState).navigationBarsPadding()
                    val columnModifier = modifier.widthIn(max = SheetMaxWidth).fillMaxWidth(1.0f)
                    val horizontalPadding = 20f
                    // The column is capped at SheetMaxWidth, has 20 dp at each side, 0 dp on top
                    // and 28 dp at the bottom, and spaces children 14 dp apart.
                    val paddedColumn = columnModifier.padding(Dp(horizontalPadding), Dp(0.0f), Dp(horizontalPadding), Dp(28f))
                    val arrangement = Arrangement.spacedBy(Dp(14f))
                    val start = Alignment.Start
                    // The box and the column run their content with this branch's composer.
                    compose(composer) { Box(sheetModifier) { Column(paddedColumn, arrangement, start) {
                    val title = read(composer) { stringResource(R.string.new_title) }
                    val typography = MaterialTheme.typography
                    AppText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            typography.headlineSmall, composer, 0, 0, 65534)
                    val intro = read(composer) { stringResource(R.string.new_intro) }
                    val introStyle = typography.bodySmall
                    AppText.text(intro, null, MaterialTheme.colorScheme.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, introStyle, composer, 0, 0, 65530)
                    // The outer group wraps both the entry list and the loop and closes after the
                    // loop, while the inner group holds only the string reads.
                    composer.startReplaceGroup(1990160844)
                    composer.startReplaceGroup(-597548454)
                    // Entries are shown in the order listed here, each pairing a title resource
                    // with its body resource.
                    val entries = listOf(
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g17) }, read(composer) { stringResource(R.string.new_g17_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g16) }, read(composer) { stringResource(R.string.new_g16_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g15) }, read(composer) { stringResource(R.string.new_g15_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g14) }, read(composer) { stringResource(R.string.new_g14_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g9) }, read(composer) { stringResource(R.string.new_g9_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g11) }, read(composer) { stringResource(R.string.new_g11_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g10) }, read(composer) { stringResource(R.string.new_g10_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g12) }, read(composer) { stringResource(R.string.new_g12_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g13) }, read(composer) { stringResource(R.string.new_g13_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g8) }, read(composer) { stringResource(R.string.new_g8_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g7) }, read(composer) { stringResource(R.string.new_g7_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g0) }, read(composer) { stringResource(R.string.new_g0_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g1) }, read(composer) { stringResource(R.string.new_g1_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g2) }, read(composer) { stringResource(R.string.new_g2_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g3) }, read(composer) { stringResource(R.string.new_g3_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g4) }, read(composer) { stringResource(R.string.new_g4_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g5) }, read(composer) { stringResource(R.string.new_g5_b) }),
                        WhatsNewGroup(read(composer) { stringResource(R.string.new_g6) }, read(composer) { stringResource(R.string.new_g6_b) })
                    )
                    composer.endReplaceGroup()
                    // Each entry is a 4 dp spaced column with a titleSmall title and a bodyMedium
                    // body in onSurfaceVariant.
                    for (entry in entries) {
                        Column(modifier, Arrangement.spacedBy(Dp(4f)), start) {
                        val entryTitle = entry.title
                        val entryTypography = MaterialTheme.typography
                        AppText.text(entryTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                entryTypography.titleSmall, composer, 0, 0, 65534)
                        val bodyStyle = entryTypography.bodyMedium
                        val bodyColor = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()
                        AppText.text(entry.body, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 0, 0, 65530)
                        }
                    }
                    composer.endReplaceGroup()
                    val primaryModifier = modifier.fillMaxWidth(1.0f)
                    val primaryLabel: @Composable RowScope.() -> Unit = { with(GuideButtonLabels.ok) { invoke() } }
                    // The full-width filled button calls second, and the outlined button below it
                    // calls third.
                    Button(second as () -> Unit, primaryModifier, content = primaryLabel)
                    val secondaryModifier = modifier.fillMaxWidth(1.0f)
                    val secondaryLabel: @Composable RowScope.() -> Unit = { with(GuideButtonLabels.openGuide) { invoke() } }
                    OutlinedButton(third as () -> Unit, secondaryModifier, content = secondaryLabel)
                    // The column closes first, then the box.
                    } } }
                }
            }
            6 -> {
                // Retention chips for withered items, with a custom value chip and an add chip
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1103976247)
                    val settings = second as MutableState<*>
                    val emptySlot = Composer.Empty
                    // The presets are 0, 3, 7, 14 and 30 days, and 0 takes the never label instead
                    // of a day count.
                    for (days in listOf(0, 3, 7, 14, 30)) {
                        val label: String
                        if (days == 0) {
                            composer.startReplaceGroup(2085991556)
                            label = read(composer) { stringResource(R.string.settings_withered_never) }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(2086098847)
                            label = read(composer) { stringResource(R.string.settings_withered_days, days) }
                            composer.endReplaceGroup()
                        }
                        // A chip is selected only when the settings' witheredRetentionDays equals
                        // its days value.
                        val selected = (settings.value as AppSettings).witheredRetentionDays == days
                        composer.startReplaceGroup(-71246300)
                        val viewModel = first as SettingsViewModel
                        val keysChanged = composer.changedInstance(viewModel) or composer.changed(days)
                        var onClick = composer.rememberedValue()
                        if (keysChanged || onClick == emptySlot) {
                            // The click action is rebuilt when the view model instance or the days
                            // value changes.
                            onClick = ToggleAction(viewModel, days, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        compose(composer) { FilterChip(selected, onClick as () -> Unit, { Text(label) }) }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1103954371)
                    // For example, a retention of 10 days matches no preset, so an extra selected
                    // chip labelled with 10 days appears. A retention of 7 shows no extra chip.
                    val isPreset = listOf(0, 3, 7, 14, 30)
                            .contains((settings.value as AppSettings).witheredRetentionDays)
                    val dialogState = third as MutableState<*>
                    if (!isPreset) {
                        composer.startReplaceGroup(-1103949740)
                        var onCustomClick = composer.rememberedValue()
                        if (onCustomClick == emptySlot) {
                            onCustomClick = FlagResetAction(dialogState, 25)
                            composer.updateRememberedValue(onCustomClick)
                        }
                        composer.endReplaceGroup()
                        compose(composer) { FilterChip(true, onCustomClick as () -> Unit, { Text(stringResource(R.string.settings_withered_days, (settings.value as AppSettings).witheredRetentionDays)) }) }
                    }
                    composer.endReplaceGroup()
                    // The add chip is always shown unselected, and its action is created once and
                    // acts on the same dialog state as the custom chip.
                    var onAddClick = run { composer.startReplaceGroup(-1103934636); composer.rememberedValue() }
                    if (onAddClick == emptySlot) {
                        onAddClick = FlagResetAction(dialogState, 26)
                        composer.updateRememberedValue(onAddClick)
                    }
                    composer.endReplaceGroup()
                    compose(composer) { FilterChip(false, onAddClick as () -> Unit, { Text(stringResource(R.string.settings_custom_interval)) }) }
                }
            }
            7 -> {
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes the three captured callbacks to GuideActions in their stored order.
                    compose(composer) { GuideActions(first as () -> Unit, second as () -> Unit, third as () -> Unit) }
                }
            }
            8 -> return multiSelectChips(scope, composerParam, changedParam)
            9 -> {
                // Section header; the later section can be expanded while collapsed
                val composer = composerParam as Composer
                val changed = (changedParam as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val section = first as SoonGroup
                    val group = section.horizon
                    // The count passed to the header is the number of entries in the section.
                    val count = section.entries.size
                    val later = Horizon.LATER
                    val uiState = second as SoonLayoutState
                    val expanded = third as MutableState<*>
                    // The section is collapsed only for the LATER group, when uiState.collapseLater is true
                    // and expanded is false.
                    val collapsed = group == later && uiState.collapseLater && !(expanded.value as Boolean)
                    composer.startReplaceGroup(1340141702)
                    val onToggle: (() -> Unit)?
                    if (group == later && uiState.collapseLater) {
                        composer.startReplaceGroup(1340144574)
                        val expandedChanged = composer.changed(expanded)
                        var toggle = composer.rememberedValue()
                        if (expandedChanged || toggle == Composer.Empty) {
                            toggle = FilterStateAction(expanded, 26)
                            composer.updateRememberedValue(toggle)
                        }
                        onToggle = toggle as () -> Unit
                        composer.endReplaceGroup()
                    } else {
                        // With a null toggle the header gets no expand action, so only the LATER
                        // group with uiState.collapseLater true can toggle.
                        onToggle = null
                    }
                    composer.endReplaceGroup()
                    // Renders the section header with the horizon, entry count, collapsed flag and
                    // optional toggle.
                    compose(composer) { TasksSoonSection(group, count, collapsed, onToggle) }
                }
            }
            10 -> return singleSelectChips(scope, composerParam, changedParam)
            else -> {
                // Widget row: rounded, colored and clickable with the note id as action parameter
                val composer = composerParam as Composer
                // This branch has no skip check, so it runs its body on every call.
                val base = GlanceModifier.fillMaxWidth()
                val note = first as Folds
                val background: ColorProvider
                // A done row gets the theme's widget background, any other its secondary container.
                if (note.done) {
                    composer.startReplaceGroup(-1996428533)
                    background = read(composer) { GlanceTheme.colors }.widgetBackground
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1996426579)
                    background = read(composer) { GlanceTheme.colors }.secondaryContainer
                    composer.endReplaceGroup()
                }
                // The row is full width, with 16 dp rounded corners on the background chosen
                // above.
                val rounded = base.background(background).cornerRadius(Dp(16f))
                val noteId = second as String
                // The click opens the app on the tab named by noteId.
                val parameters = actionParametersOf(WidgetSupport.tabKey to noteId)
                val clickable = rounded.clickable(actionStartActivity<MainActivity>(parameters))
                val padding = 6f
                // Content is centered vertically with 6 dp padding on every side, and
                // WidgetListContent receives the note, noteId and the third value as its modifier.
                compose(composer) { androidx.glance.layout.Row(clickable.padding(Dp(padding), Dp(padding)), verticalAlignment = androidx.glance.layout.Alignment.CenterVertically) {
                    WidgetListContent(note, noteId, third as GlanceModifier) } }
            }
        }
        return Unit
    }
}
