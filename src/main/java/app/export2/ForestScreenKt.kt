/*
 * Draws a forest screen in which each focus session appears as a completed or withered tree, with
 * a period selector, summary counts, a grid or landscape view, and dialogs for details and
 * deletion. ForestScreen collects StatsViewModel.stats and passes its period, counts, sessions and
 * habit titles down to PeriodSelector, TreeItemList, RarityBadge and SessionSubtitle. Which dialog
 * is open is held in local state. A tap opens the detail dialog, whose Delete button opens a
 * confirmation that calls viewModel.removeSession. Separately, viewModel.removedSession drives an
 * undo snackbar. drawWave is a standalone DrawScope helper that fills the area under a sine curve.
 */
@file:JvmName("ForestScreenKt")

package app.export2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppTopBar
import app.components.AutoSizeText
import app.ui.compose.AppSnackbarHost
import app.ui.panels.paintCanvas
import app.theme.LocalForestColors
import app.ui.theme.MaxContentWidth
import com.calrotix.app.R
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.TreeRarity
import java.time.format.DateTimeFormatter
import java.util.Locale

val WidthBreakpoint = 600.dp

@Composable
fun EmptyForestState() {
    // Shown instead of the grid when the current period has no sessions. verticalScroll keeps the
    // image and both texts reachable on short screens or with large font sizes.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // The image has a null content description, so accessibility services treat it as
        // decoration.
        Image(
            painter = painterResource(id = R.drawable.fox_water),
            contentDescription = null,
            modifier = Modifier.size(140.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.forest_empty_title),
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
        text = stringResource(id = R.string.forest_empty_body),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
        )
        }
}

@Composable
    fun ForestScreen(
    onStartSession: () -> Unit,
    onOpenMeditation: () -> Unit,
    viewModel: StatsViewModel = viewModel()
) {
        // Every count, list and period shown below comes from this one state value, so a change in
        // the view model's stats recomposes the whole screen.
        val state by viewModel.stats.collectAsState()
        val context = LocalContext.current
        // Only one of these three values should be non-null at a time. The Delete button clears
        // selectedSession as it sets pendingDelete, so the detail dialog closes before the
        // confirmation opens.
        var selectedSession by remember { mutableStateOf<FocusSession?>(null) }
        var infoText by remember { mutableStateOf<String?>(null) }
        var pendingDelete by remember { mutableStateOf<FocusSession?>(null) }
        // The snackbar strings are resolved here because stringResource can only be called during
        // composition, not inside the effect's coroutine.
        val snackbarHostState = remember { SnackbarHostState() }
        val removedSession by viewModel.removedSession.collectAsState()
        val undoLabel = stringResource(id = R.string.common_undo)
        val removedMessage = stringResource(id = R.string.forest_plant_removed)

        // Offers to bring back the plant that was just removed
        LaunchedEffect(removedSession) {
            // When removedSession becomes null again, the effect restarts and does nothing. If a
            // new removal arrives while a snackbar is showing, the old coroutine is cancelled and
            // a snackbar for the new session takes its place.
            if (removedSession == null) return@LaunchedEffect
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped. Only
            // ActionPerformed triggers undoRemove, so a timeout or swipe leaves the removal in
            // place.
            val result = snackbarHostState.showSnackbar(message = removedMessage, actionLabel = undoLabel)
            if (result == SnackbarResult.ActionPerformed) {
                viewModel.undoRemove()
            }
        }
        // This uses rememberSaveable, so the chosen view survives configuration changes such as
        // rotation. The dialog state above uses plain remember and is lost when the activity is
        // recreated.
        var showLandscape by rememberSaveable { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                    Column(
                        modifier = Modifier
                            .widthIn(max = MaxContentWidth)
                            .fillMaxWidth()
                    ) {
                        // The Star action switches between the grid and the landscape view. The
                        // Favorite action only forwards to onOpenMeditation.
                        AppTopBar(
                            title = stringResource(id = R.string.forest_title),
                            actions = {
                                IconButton(onClick = { showLandscape = !showLandscape }) {
                                    Icon(imageVector = Icons.Default.Star, contentDescription = null)
                                }
                                IconButton(onClick = onOpenMeditation) {
                                    Icon(imageVector = Icons.Default.Favorite, contentDescription = null)
                                }
                            }
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 8.dp, bottom = 12.dp)
                        ) {
                            // Selecting a period writes straight into viewModel.period. The new
                            // period then comes back through stats as state.period, which is what
                            // highlights the selected entry.
                            PeriodSelector(
                                selected = state.period,
                                onSelect = { viewModel.period.value = it }
                            )
                        }
                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            Text(
                                text = "\ud83c\udf33 " + state.aliveCount,
                                modifier = Modifier.clickable {
                                    // The click lambda runs outside composition, so it uses
                                    // context.getString rather than stringResource. It reads the
                                    // count at the moment of the tap.
                                    infoText = context.getString(R.string.forest_info_alive, state.aliveCount)
                                },
                                style = MaterialTheme.typography.titleMedium
                            )
                            Text(
                                text = "\ud83e\udd40 " + state.witheredCount,
                                modifier = Modifier.clickable {
                                    infoText = context.getString(R.string.forest_info_withered, state.witheredCount)
                                },
                                style = MaterialTheme.typography.titleMedium
                            )
                            // The same focus-hours value is formatted twice: once for the label
                            // with stats_focus_hours_value, and again on tap for the info dialog
                            // with forest_info_focus.
                            Text(
                                text = "\u23f1 " + context.getString(R.string.stats_focus_hours_value, state.focusHours),
                                modifier = Modifier.clickable {
                                    infoText = context.getString(R.string.forest_info_focus, state.focusHours)
                                },
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The empty check comes first, so when there are no sessions the landscape toggle
                // has no visible effect.
                if (state.sessions.isEmpty()) {
                    EmptyForestState()
                } else if (showLandscape) {
                    // The onUndo callback only opens the same detail dialog that a grid tap opens.
                    // It does not undo anything here.
                    TreeItemList(
                        items = state.sessions,
                        onUndo = { selectedSession = it },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                    )
                } else {
                    // Adaptive(72.dp) fits as many columns of at least 72dp as the width allows.
                    // For example, a 360dp-wide grid less 32dp of side padding leaves 328dp, which
                    // gives four columns. The 96dp bottom padding lets the last row scroll clear
                    // of the floating action button.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(72.dp),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(state.sessions) { session ->
                            Column(
                                modifier = Modifier.clickable { selectedSession = session },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = if (session.isCompleted) "\ud83c\udf33" else "\ud83e\udd40",
                                    style = MaterialTheme.typography.headlineMedium
                                )
                                if (session.isCompleted) {
                                    // Withered sessions never get a badge, whatever their tree
                                    // type's tier.
                                    RarityBadge(session.treeType.tier)
                                }
                            }
                        }
                    }
                }
            }
            // The button and the snackbar host come after the Column inside the same Box, so they
            // are drawn on top of the grid.
            FloatingActionButton(
                onClick = onStartSession,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp)
            ) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
            AppSnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp)
            )
        }
        // Each dialog is composed only while its state value is non-null. Setting the value back
        // to null from any button or outside tap removes the dialog.
        infoText?.let { text ->
            AlertDialog(
                onDismissRequest = { infoText = null },
                confirmButton = {
                    TextButton(onClick = { infoText = null }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                text = { Text(text = text) }
            )
        }
        selectedSession?.let { session ->
            AlertDialog(
                onDismissRequest = { selectedSession = null },
                confirmButton = {
                    TextButton(onClick = { selectedSession = null }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        pendingDelete = session
                        selectedSession = null
                    }) {
                        Text(text = stringResource(id = R.string.common_delete))
                    }
                },
                title = {
                    Text(
                        text = stringResource(
                            R.string.forest_rarity_tree,
                            stringResource(session.treeType.tier.labelRes)
                        )
                    )
                },
                text = {
                    SessionSubtitle(
                        session = session,
                        habitTitles = state.habitTitles
                    )
                }
            )
        }
        pendingDelete?.let { session ->
            AlertDialog(
                onDismissRequest = { pendingDelete = null },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.removeSession(session)
                        pendingDelete = null
                    }) {
                        Text(text = stringResource(id = R.string.common_delete))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { pendingDelete = null }) {
                        Text(text = stringResource(id = android.R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(id = R.string.forest_delete_title)) },
                text = { Text(text = stringResource(id = R.string.forest_delete_body)) }
            )
        }
}

@Composable
fun PeriodSelector(
    selected: StatsPeriod,
    onSelect: (StatsPeriod) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The loop iterates over StatsPeriod.entries in declaration order, and Kotlin guarantees
        // that order. Each entry gets its own animateColorAsState, so the old and new selections
        // fade over the same 220ms.
        StatsPeriod.entries.forEach { period ->
            val isSelected = selected == period
            val background by animateColorAsState(
                targetValue = if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent,
                animationSpec = tween(durationMillis = 220),
                label = "periodBg"
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(MaterialTheme.shapes.medium)
                    .background(background)
                    .clickable { onSelect(period) }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label colour follows isSelected immediately, while the background colour
                // animates toward its target.
                AutoSizeText(
                    text = stringResource(id = period.labelRes),
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }
        }
    }
}

@Composable
fun TreeItemList(
    items: List<FocusSession>,
    onUndo: (FocusSession) -> Unit,
    modifier: Modifier = Modifier
) {
    val forestColors = LocalForestColors.current
    // The three gradient stops are the sky top, an even 50/50 blend of top and bottom, and the sky
    // bottom, laid out vertically across the box.
    val colors = listOf(
        forestColors.skyTop,
        lerp(forestColors.skyTop, forestColors.skyBottom, 0.5f),
        forestColors.skyBottom
    )
    // clip runs before background, so the gradient is cut to the large rounded shape.
    BoxWithConstraints(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .background(Brush.verticalGradient(colors))
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            // The landscape over the sky: the sun's glow, three hill waves and the ground.
            paintCanvas(2, forestColors)
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each session becomes one symbol in a single row pinned to the bottom of the
            // landscape. A tap passes that session to onUndo.
            items.forEach { session ->
                Text(
                    text = if (session.isCompleted) "\ud83c\udf33" else "\ud83e\udd40",
                    modifier = Modifier.clickable { onUndo(session) }
                )
            }
        }
    }
}

@Composable
fun SessionSubtitle(
    session: FocusSession,
    habitTitles: Map<String, String>
) {
    // The formatter is built once per composition with the default locale. The pattern gives the
    // day without padding, the full month name and a 24-hour time.
    val dateFormat = remember { DateTimeFormatter.ofPattern("d MMMM, HH:mm", Locale.getDefault()) }
    val statusText = if (session.isCompleted) stringResource(R.string.forest_grown) else stringResource(R.string.forest_withered)
    // The rarity line is added only for completed sessions. Common trees still get the line but
    // without a leading mark.
    val rarityBadge = if (session.isCompleted) {
        val rarity = session.treeType.tier
        val mark = when (rarity) {
            TreeRarity.MYTHIC -> "\u2726 "
            TreeRarity.LEGENDARY -> "\u2727 "
            TreeRarity.COMMON -> ""
        }
        "\n" + mark + stringResource(R.string.forest_rarity_tree, stringResource(rarity.labelRes))
    } else {
        ""
    }
    // A plannedMinutes of 0 or less is shown as grown by habit instead of the actual/planned
    // minutes pair. For example, 25 actual of 25 planned gives the forest_minutes text with 25 and
    // 25.
    val minutesText = if (session.plannedMinutes > 0) {
        " \u2022 ${stringResource(R.string.forest_minutes, session.actualMinutes, session.plannedMinutes)}"
    } else {
        " \u2022 ${stringResource(R.string.forest_grown_by_habit)}"
    }
    val habitId = session.habitId
    // A null habitId means a free session. An id missing from habitTitles falls back to the
    // habit-deleted label instead of showing a blank.
    val habitDisplay = if (habitId == null) {
        stringResource(R.string.forest_free_session)
    } else {
        habitTitles[habitId] ?: stringResource(R.string.forest_habit_deleted)
    }
    val dateText = session.startedAt.format(dateFormat)
    // The resulting text has the habit on the first line, the date on the second, the status with
    // the minutes suffix on the third, and for completed sessions a fourth line with the rarity.
    val text = buildString {
        append(habitDisplay)
        append('\n').append(dateText)
        append('\n').append(statusText)
        append(minutesText)
        append(rarityBadge)
    }
    Text(
        text = text
    )
}

@Composable
fun RarityBadge(rarity: TreeRarity) {
    // Common trees get no badge
    val (color, symbol) = when (rarity) {
        TreeRarity.MYTHIC -> Color(0xFFF2C94C) to "\u2726"
        TreeRarity.LEGENDARY -> Color(0xFFF2A63B) to "\u2727"
        // return here exits the whole composable before any layout is emitted, which is why the
        // when can still be destructured into a colour and a symbol for the other two tiers.
        TreeRarity.COMMON -> return
    }
    // The badge is an 18dp filled circle with 2dp padding outside it, so it takes up 22dp within
    // the grid cell.
    Box(
        modifier = Modifier
            .padding(2.dp)
            .size(18.dp)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = symbol,
            color = Color.White,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Fills the area below a sine wave whose base line sits at [amplitude] * [height]
 * and whose swing is [frequency] * [height].
 */
fun drawWave(
    scope: DrawScope,
    color: Color,
    width: Float,
    height: Float,
    amplitude: Float,
    frequency: Float,
    offset: Float
) {
    val path = Path()
    // The curve is sampled at width/24 steps, about 25 points. For example, width 240 gives a step
    // of 10 and x values 0, 10, …, 240.
    val step = width / 24f
    // The path starts at the bottom-left corner and rises to the base line, so the fill covers
    // everything from the wave down to height.
    path.moveTo(0f, height)
    path.lineTo(0f, amplitude * height)
    var x = 0f
    while (x <= width) {
        // x/width runs from 0 to 1 across the area, and offset shifts the phase. For example, with
        // height 100, amplitude 0.6 and frequency 0.1, y swings between -10 and 10, so points land
        // between 50 and 70 from the top.
        val y = kotlin.math.sin(x / width * 6.28f + offset) * height * frequency
        path.lineTo(x, y + amplitude * height)
        x += step
    }
    // Ending at the bottom-right corner and closing the path makes it a filled shape under the
    // curve, even if float rounding skips the last sample at x == width.
    path.lineTo(width, height)
    path.close()
    scope.drawPath(path = path, color = color)
}
