/*
 * Builds the app's top-level screen. It waits for settings to load, then shows onboarding until it
 * has been seen, and otherwise either a what's-new dialog or a startup prompt. Next to that it
 * shows the navigation host, framed by a bottom bar on compact widths or a rail on wider ones.
 * Detail sheet, item dialog, share dialog and share import overlays are layered on top. Each
 * overlay or route target can come from a parameter or from local saveable state; the parameter
 * always wins, and closing clears whichever source supplied the value, either through its handled
 * callback or by setting the state to null.
 */
package app.habit.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material.icons.rounded.Notes
import androidx.compose.material.icons.rounded.Park
import androidx.compose.material.icons.rounded.WbSunny
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.habit.common.ContentMaxWidth
import app.habit.common.WideListMaxWidth
import app.habit.common.parseItems
import app.habit.items.ItemDialog
import app.habit.items.save
import app.notes.ui.NoteShareViewModel
import app.onboarding.ProfileViewModel
import app.onboarding.StartupPrompt
import app.onboarding.WhatsNewDialog
import app.timer.TimerBar
import app.util2.MeditationBar
import app.schedule.LayoutDefaults
import app.schedule.WindowSizeClass
import app.settings.ui.SettingsViewModel
import app.util2.OnboardingScreen
import app.habit.share.ShareDialog
import app.habit.share.ShareImportScreen
import app.task.ui.HabitViewModel as ShareImportViewModel
import app.task.ui.RescheduleTasksJob
import app.habit.sheet.DetailSheet
import app.habit.ui.HabitViewModel
import f5.ImportPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account.OneArgCallbackAdapter
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.AppSettingsKt
import java.time.LocalDate

/**
 * The list order is the order of items in both the bar and the rail; a tab shows as selected only
 * when the current route equals its route exactly.
 */
val tabs = listOf(
    TabItem("today", R.string.tab_today, Icons.Rounded.WbSunny),
    TabItem("forest", R.string.tab_forest, Icons.Rounded.Park),
    TabItem("tasks", R.string.tab_tasks, Icons.Rounded.Checklist),
    TabItem("notes", R.string.tab_notes, Icons.Rounded.Notes),
    TabItem("stats", R.string.tab_stats, Icons.Rounded.BarChart),
)

/**
 * Most targets arrive paired with a handled callback; the caller is expected to reset the value to
 * null once that callback fires.
 */
@Composable
fun MainContent(
    openTimer: Boolean,
    pendingRoute: String?,
    onPendingRouteHandled: () -> Unit,
    pendingDeepLink: String?,
    onPendingDeepLinkHandled: () -> Unit,
    sharedSubject: String?,
    sharedText: String?,
    onShareHandled: () -> Unit,
    sheetTarget: String?,
    onSheetTargetHandled: () -> Unit,
    navigationTarget: String?,
    onNavigationTargetHandled: () -> Unit,
    contentTarget: String?,
    onContentTargetHandled: () -> Unit,
    dialogTarget: String?,
    onDialogTargetHandled: () -> Unit,
) {
    val navController = rememberNavController()
    // Internal fallbacks used when no value is passed in from outside
    val sheetState = rememberSaveable { mutableStateOf<String?>(null) }
    val contentState = rememberSaveable { mutableStateOf<String?>(null) }
    // The three states are also handed to MainNavHost, so screens inside it can open a sheet, a
    // content route or a dialog by setting them.
    val dialogState = rememberSaveable { mutableStateOf<String?>(null) }

    val settingsViewModel: SettingsViewModel = viewModel()
    // Nothing is shown until the settings have loaded
    val settings: AppSettings = settingsViewModel.settings.collectAsState().value ?: return

    // Onboarding replaces everything, and the early return skips all effects below, so pending
    // routes, deep links and openTimer are acted on only once onboarding is marked seen.
    if (!settings.onboardingSeen) {
        val onboardingViewModel: ProfileViewModel = viewModel()
        OnboardingScreen({ settingsViewModel.markOnboardingSeen() }, onboardingViewModel)
        return
    }

    val lastSeenFeatureVersion = settings.lastSeenFeatureVersion
    // Keyed on the stored version, so when it changes the flag is rebuilt from the new value
    // rather than keeping a stale one.
    val showWhatsNew = remember(lastSeenFeatureVersion) {
        mutableStateOf(settings.lastSeenFeatureVersion < AppSettingsKt.FEATURE_VERSION)
    }
    if (showWhatsNew.value) {
        WhatsNewDialog(
            {
                settingsViewModel.markWhatsNewSeen()
                showWhatsNew.value = false
            },
            {
                // Same as dismissing, but then opens the settings route.
                settingsViewModel.markWhatsNewSeen()
                showWhatsNew.value = false
                navController.navigate("settings")
            },
        )
    }
    // Keeps the startup prompt from stacking on top of the what's-new dialog.
    if (!showWhatsNew.value) {
        StartupPrompt()
    }

    // contentTarget is a habit transfer link's payload (below); the content route is the local state.
    val contentValue = contentState.value
    val onContentClosed: () -> Unit = { contentState.value = null }
    // Fires only when the value changes, so re-supplying the same route does not navigate twice;
    // becoming null does nothing.
    LaunchedEffect(contentValue) {
        contentValue?.let { navController.navigate(it) }
    }
    // navigationTarget is a task transfer link's payload: the tasks tab opens, where MainNavHost
    // shows its import and the handled callback runs.
    LaunchedEffect(navigationTarget, block = NavigateTasksCoroutine(navigationTarget, navController, null) as suspend CoroutineScope.() -> Unit)
    // A habit transfer link's payload switches to the today tab under its import preview.
    LaunchedEffect(contentTarget, block = NavigateTodayCoroutine(contentTarget, navController, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on Unit, so this runs once when this part is first composed; later changes to
    // openTimer are ignored.
    LaunchedEffect(Unit, block = NavigateTimerCoroutine(openTimer, navController, null) as suspend CoroutineScope.() -> Unit)
    // The widget's tab opens only when it names a tab; then it is reported handled so the caller
    // can reset the value to null for the next request.
    LaunchedEffect(pendingRoute, block = NavigateIfKnownCoroutine(pendingRoute, navController, onPendingRouteHandled, null) as suspend CoroutineScope.() -> Unit)
    // A notification's route opens when its base is a tab, timer, note or weekly; it is reported
    // handled either way.
    LaunchedEffect(pendingDeepLink, block = NavigateRouteCoroutine(pendingDeepLink, navController, onPendingDeepLinkHandled, null) as suspend CoroutineScope.() -> Unit)

    // Null before the nav graph has a destination, which hides both bar and rail and leaves
    // isFullWidth false.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    // For example "note/5" or "timer" hide navigation, while "tasks" shows it.
    val showNavigation = currentRoute != null &&
        !currentRoute.startsWith("timer") && !currentRoute.startsWith("note/")
    val isWide = LayoutDefaults.rememberWindowSizeClass(currentComposer) != WindowSizeClass.COMPACT
    val isFullWidth = currentRoute != null && (
        currentRoute.startsWith("timer") ||
            currentRoute.startsWith("forest") ||
            currentRoute.startsWith("meditation")
        )
    val isToday = currentRoute == "today"
    val isTaskList = currentRoute != null && (currentRoute == "tasks" || currentRoute.startsWith("group/"))
    // Traced: "group/3" on a wide screen gives WideListMaxWidth and on compact gives
    // ContentMaxWidth; "forest" or "today" give Dp.Infinity, so no limit.
    val maxContentWidth: Dp = if (!isFullWidth && !isToday) {
        if (isTaskList && isWide) WideListMaxWidth else ContentMaxWidth
    } else {
        Dp.Infinity
    }

    Scaffold(
        bottomBar = {
            Column {
                // A running focus session and a meditation show their bars above the tabs.
                if (showNavigation) {
                    TimerBar({ NavigateAction(navController, 15).invoke() })
                    if (currentRoute != "meditation") MeditationBar({ NavigateAction(navController, 16).invoke() })
                }
                if (showNavigation && !isWide) {
                    NavigationBar(content = NavItemContent(currentRoute!!, navController, 0) as @Composable RowScope.() -> Unit)
                }
            }
        },
    ) { padding ->
        Row(Modifier.fillMaxSize().padding(padding)) {
            if (showNavigation && isWide) {
                NavigationRail(content = NavItemContent(currentRoute!!, navController, 1) as @Composable ColumnScope.() -> Unit)
            }
            // The weight gives the host all width left beside the rail, and TopCenter centres it
            // when widthIn caps it.
            Box(
                Modifier.weight(1f).fillMaxHeight(),
                contentAlignment = Alignment.TopCenter,
            ) {
                MainNavHost(
                    navController,
                    currentRoute,
                    contentValue,
                    onContentClosed,
                    sheetState,
                    contentState,
                    dialogState,
                    navigationTarget,
                    onNavigationTargetHandled,
                    Modifier.widthIn(max = maxContentWidth),
                )
            }
        }
    }

    // Parsing reruns only when the shared text changes; dates are resolved against the day of that
    // parse.
    val parsedItems = remember(sharedText) {
        if (sharedText != null) parseItems(sharedText, LocalDate.now()) else emptyList()
    }
    // True if any parsed item carries a date, time or reminder.
    val hasScheduledItems = parsedItems.any { it.dueDate != null || it.dueTime != null || it.reminderOffsets.isNotEmpty() }
    // Reset to false whenever new shared content arrives.
    val importing = remember(sharedText, sharedSubject) { mutableStateOf(false) }

    // The callbacks close the sheet, navigate to a route, or navigate up.
    val sheetValue = sheetTarget ?: sheetState.value
    DetailSheet(
        sheetValue,
        ClearStateAction(sheetTarget, onSheetTargetHandled, sheetState, 1) as () -> Unit,
        { navController.navigate(it) },
        { navController.navigateUp() },
    )

    // A habit transfer link: its import preview, then the habits chosen are added.
    val habitViewModel: HabitViewModel = viewModel()
    ImportPayload(contentTarget, onContentTargetHandled, OneArgCallbackAdapter(habitViewModel) as (List<Habit>) -> Unit)

    val dialogValue = dialogTarget ?: dialogState.value
    if (dialogValue != null) {
        val itemViewModel: NoteShareViewModel = viewModel()
        // On save the result is stored through the view model; the dialog then closes through its
        // dismiss action.
        ItemDialog(
            dialogValue,
            ClearStateAction(dialogTarget, onDialogTargetHandled, dialogState, 2) as () -> Unit,
            { result ->
                itemViewModel.save(result)
            },
        )
    }

    // Because && binds tighter than ||, this reads: shown when something was shared and no import
    // is running.
    if (!(sharedSubject == null && sharedText == null || importing.value)) {
        // The import option is offered only for plain text with no subject that parses into
        // scheduled items; choosing it sets importing, which hides this dialog and shows the
        // import screen.
        ShareDialog(
            sharedSubject,
            sharedText,
            onShareHandled,
            { route ->
                onShareHandled()
                navController.navigate(route)
            },
            sharedSubject == null && sharedText != null && hasScheduledItems,
            { importing.value = true },
        )
    }

    // The same today value is shown on the screen and passed to RescheduleTasksJob. Cancel only
    // clears the share, while import saves the items, clears the share, and then opens the tasks tab.
    if (importing.value && sharedText != null) {
        val importViewModel: ShareImportViewModel = viewModel()
        val today = LocalDate.now()
        ShareImportScreen(
            today,
            {
                importing.value = false
                onShareHandled()
            },
            { items ->
                importViewModel.viewModelScope.launch { RescheduleTasksJob(items, today, importViewModel).run() }
                importing.value = false
                onShareHandled()
                navController.navigate("tasks")
            },
            sharedText,
        )
    }
}

/**
 * If the tab's route is already on the back stack, this just pops back to it. Otherwise it pops to
 * the graph's start destination, saving that state, and navigates with single-top and restored
 * state, so each tab keeps its own saved stack.
 */
fun navigateToTab(navController: NavController, tab: TabItem) {
    val route = tab.route
    if (!navController.popBackStack(route, inclusive = false)) {
        navController.navigate(route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
