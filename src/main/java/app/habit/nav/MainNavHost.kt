/*
 * Builds the navigation graph of the main content, which starts on "today" and maps each route
 * string to its screen. Each destination wires its screen's callbacks to NavigateAction,
 * RouteNavigation or navigateToTab on the same navController, and screens that open the main
 * content's overlays write into the shared content state. Most screens get a view model scoped to
 * their own back stack entry. The today screen instead gets the one owned by the enclosing store
 * owner. Leaving a tab while an outside content value is set reports it closed through
 * onContentClosed.
 */
package app.habit.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.challenges.ChallengesHeaderItem
import app.challenges.ChallengesScreen
import app.challenges.DailyMessageCardContent
import app.challenges.MyGroupsHeaderItem
import app.challenges.WeeklyCardItem
import app.consent.ConsentType
import app.export2.ForestScreen
import app.grove.ui.AccountScreen
import app.grove.ui.ChallengeScreen
import app.grove.ui.GroupDetailScreen
import app.grove.ui.NotesScreen
import app.grove.ui.ComposeUiHelpers.RawTextScreen
import app.habit.ui.TodayScreen
import app.onboarding.GuideScreen
import app.task.ui.PlannerViewModel
import app.timer.BreakExercises
import app.timer.PomodoroViewModel
import app.timer.TimerScreen
import app.ui.notes.CalendarScreen
import app.ui.notes.NoteEditorScreen
import app.ui.tasks.SettingsScreen
import app.ui.tasks.ImportTaskPacket
import app.ui.tasks.SummaryScreen
import app.ui.tasks.TasksScreen
import screens.ComposeLambdas
import app.util2.GroupsScreen
import app.util2.MeditationScreen

/**
 * The route graph inside the main content: the five tabs and every route the app navigates to.
 * Callbacks are the app's own navigation actions: [NavigateAction] for fixed routes and going back,
 * [RouteNavigation] for routes that carry a value. The sheet, content and dialog states let a
 * screen open those overlays of the main content.
 */
@Composable
fun MainNavHost(
    navController: NavHostController,
    currentRoute: String?,
    contentValue: String?,
    onContentClosed: () -> Unit,
    sheetState: MutableState<String?>,
    contentState: MutableState<String?>,
    dialogState: MutableState<String?>,
    navigationTarget: String?,
    onNavigationTargetHandled: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Back on a tab, a content route opened from outside is over.
    LaunchedEffect(currentRoute) {
        // The effect restarts only when currentRoute changes, so contentValue is the value at that
        // composition. For example, with a content value set, moving to any route listed in tabs
        // calls onContentClosed once.
        if (contentValue != null && tabs.any { it.route == currentRoute }) onContentClosed()
    }
    // Every screen below gets this same action as its back callback.
    val back: () -> Unit = { NavigateAction(navController, 6).invoke() }
    // This is read outside NavHost because inside a destination LocalViewModelStoreOwner is that
    // destination's back stack entry. It throws if no owner is provided.
    val activityViewModels = checkNotNull(LocalViewModelStoreOwner.current)
    // Route strings here must match the strings passed to navigate elsewhere, such as "note/$id"
    // and "group/$id".
    NavHost(navController, startDestination = "today", modifier = modifier) {
        composable("today") {
            // A plain hiltViewModel() here would be scoped to the entry and cleared when the entry
            // leaves the back stack.
            TodayScreen(
                onOpenTimer = { habitId -> RouteNavigation(navController, 8).invoke(habitId) },
                onOpenCalendar = { NavigateAction(navController, 3).invoke() },
                onOpenSettings = NavigateAction(navController, 4)::invoke,
                onOpenAccount = NavigateAction(navController, 0)::invoke,
                onOpenForest = { navigateToTab(navController, tabs.first { it.route == "forest" }) },
                onOpenGroup = { id: String -> RouteNavigation(navController, 10).invoke(id) },
                onOpenGroups = NavigateAction(navController, 22)::invoke,
                // The activity's instance, which the main content's habit import also adds through.
                viewModel = hiltViewModel(activityViewModels),
            )
        }
        composable("forest") {
            ForestScreen({ NavigateAction(navController, 1).invoke() }, { NavigateAction(navController, 2).invoke() }, hiltViewModel())
        }
        // The tasks destination uses a single planner for both the screen and the import. Tasks
        // imported from a transfer link therefore land in the instance the screen shows.
        composable("tasks") {
            val planner: PlannerViewModel = hiltViewModel()
            // The second callback sets the main content's overlay value, and the route callback
            // navigates by raw route string.
            TasksScreen(planner, { contentState.value = it }, { id: String -> RouteNavigation(navController, 10).invoke(id) }, { route: String -> navController.navigate(route) }, contentValue, back, hiltViewModel())
            // A task transfer link (navigationTarget) opens this tab: its tasks are offered for import.
            ImportTaskPacket(navigationTarget, onNavigationTargetHandled) { tasks -> planner.importTasks(tasks, false) }
        }
        composable("notes") {
            NotesScreen({ id: String -> RouteNavigation(navController, 0).invoke(id) }, { template: String? -> RouteNavigation(navController, 13).invoke(template) }, hiltViewModel())
        }
        // SummaryScreen appears both here and on its own "weekly" route, each time with its own
        // entry-scoped view model.
        composable("stats") {
            // The tab's own header (statistics), the summary, then the feed that leads to challenges,
            // groups, achievements and the weekly summary.
            LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
                item { (ComposeLambdas.statsLambda as @Composable () -> Unit)() }
                item { SummaryScreen(back, hiltViewModel()) }
                item { Box(Modifier.padding(horizontal = 16.dp)) { ChallengesHeaderItem { NavigateAction(navController, 21).invoke() } } }
                item { Box(Modifier.padding(horizontal = 16.dp)) { MyGroupsHeaderItem { NavigateAction(navController, 22).invoke() } } }
                item {
                    Card(Modifier.fillMaxWidth().padding(16.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)) {
                        DailyMessageCardContent { NavigateAction(navController, 23).invoke() }
                    }
                }
                item { Box(Modifier.padding(horizontal = 16.dp)) { WeeklyCardItem { NavigateAction(navController, 24).invoke() } } }
            }
        }
        composable("settings") {
            SettingsScreen(null, back, { NavigateAction(navController, 0).invoke() }, { NavigateStaticRouteAction(navController, 1).invoke() }, hiltViewModel())
        }
        // habitId defaults to "", so a bare "timer" route also matches. The value is not read
        // here, but a view model created for this entry can reach it through its SavedStateHandle.
        composable(
            "timer?habitId={habitId}",
            arguments = listOf(navArgument("habitId") { type = NavType.StringType; defaultValue = "" }),
        ) {
            // TimerScreen and BreakExercises share this one view model, so both see the same
            // timer.
            val timer: PomodoroViewModel = hiltViewModel()
            TimerScreen(back, { NavigateAction(navController, 19).invoke() }, { NavigateAction(navController, 20).invoke() }, timer)
            BreakExercises(timer) { NavigateAction(navController, 5).invoke() }
        }
        composable("meditation") { MeditationScreen(back, hiltViewModel()) }
        composable("calendar") { CalendarScreen(back, hiltViewModel()) }
        composable("account") {
            AccountScreen(back, { type: ConsentType -> RouteNavigation(navController, 11).invoke(type) }, hiltViewModel())
        }
        composable("groups") {
            GroupsScreen(back, { id: String -> RouteNavigation(navController, 10).invoke(id) }, { NavigateAction(navController, 0).invoke() }, hiltViewModel())
        }
        // A missing id reaches the screen as an empty string.
        composable("group/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
            GroupDetailScreen(entry.arguments?.getString("id").orEmpty(), back, hiltViewModel())
        }
        composable("challenges") { ChallengesScreen(back, hiltViewModel()) }
        composable("achievements") { ChallengeScreen(back, hiltViewModel()) }
        composable("weekly") { SummaryScreen(back, hiltViewModel()) }
        // This route and "note/new?template=" show the same editor. Each gets its own view model
        // for its entry.
        composable("note/{noteId}", arguments = listOf(navArgument("noteId") { type = NavType.StringType })) {
            NoteEditorScreen(back, hiltViewModel())
        }
        composable(
            "note/new?template={template}",
            arguments = listOf(navArgument("template") { type = NavType.StringType; defaultValue = "" }),
        ) {
            NoteEditorScreen(back, hiltViewModel())
        }
        composable("guide") { GuideScreen(back) }
        // An id that matches no ConsentType falls back to PRIVACY. For example, "legal/xyz" shows
        // the privacy text.
        composable("legal/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
            val id = entry.arguments?.getString("id")
            RawTextScreen(ConsentType.entries.firstOrNull { it.id == id } ?: ConsentType.PRIVACY, back)
        }
    }
}
