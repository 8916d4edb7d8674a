package app.habit.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.challenges.ChallengesScreen
import app.consent.ConsentType
import app.export2.ForestScreen
import app.grove.ui.AccountScreen
import app.grove.ui.ChallengeScreen
import app.grove.ui.GroupDetailScreen
import app.grove.ui.NotesScreen
import app.grove.ui.ComposeUiHelpers.RawTextScreen
import app.habit.ui.TodayScreen
import app.onboarding.GuideScreen
import app.timer.TimerScreen
import app.ui.notes.CalendarScreen
import app.ui.notes.NoteEditorScreen
import app.ui.tasks.SettingsScreen
import app.ui.tasks.SummaryScreen
import app.ui.tasks.TasksScreen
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
    // An outside navigation target counts as handled once the graph shows a destination for it.
    LaunchedEffect(navigationTarget, currentRoute) {
        if (navigationTarget != null && currentRoute != null) onNavigationTargetHandled()
    }
    // Back on a tab, a content route opened from outside is over.
    LaunchedEffect(currentRoute) {
        if (contentValue != null && tabs.any { it.route == currentRoute }) onContentClosed()
    }
    val back: () -> Unit = { NavigateAction(navController, 6).invoke() }
    val activityViewModels = checkNotNull(LocalViewModelStoreOwner.current)
    NavHost(navController, startDestination = "today", modifier = modifier) {
        composable("today") {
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
        composable("tasks") {
            TasksScreen(hiltViewModel(), { contentState.value = it }, { id: String -> RouteNavigation(navController, 10).invoke(id) }, { route: String -> navController.navigate(route) }, contentValue, back, hiltViewModel())
        }
        composable("notes") {
            NotesScreen({ id: String -> RouteNavigation(navController, 0).invoke(id) }, { template: String? -> RouteNavigation(navController, 13).invoke(template) }, hiltViewModel())
        }
        composable("stats") {
            SummaryScreen(back, hiltViewModel())
        }
        composable("settings") {
            SettingsScreen(null, back, { NavigateAction(navController, 0).invoke() }, { NavigateStaticRouteAction(navController, 1).invoke() }, hiltViewModel())
        }
        composable(
            "timer?habitId={habitId}",
            arguments = listOf(navArgument("habitId") { type = NavType.StringType; defaultValue = "" }),
        ) {
            TimerScreen(back, { NavigateAction(navController, 19).invoke() }, { NavigateAction(navController, 20).invoke() }, hiltViewModel())
        }
        composable("meditation") { MeditationScreen(back, hiltViewModel()) }
        composable("calendar") { CalendarScreen(back, hiltViewModel()) }
        composable("account") {
            AccountScreen(back, { type: ConsentType -> RouteNavigation(navController, 11).invoke(type) }, hiltViewModel())
        }
        composable("groups") {
            GroupsScreen(back, { id: String -> RouteNavigation(navController, 10).invoke(id) }, { NavigateAction(navController, 0).invoke() }, hiltViewModel())
        }
        composable("group/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
            GroupDetailScreen(entry.arguments?.getString("id").orEmpty(), back, hiltViewModel())
        }
        composable("challenges") { ChallengesScreen(back, hiltViewModel()) }
        composable("achievements") { ChallengeScreen(back, hiltViewModel()) }
        composable("weekly") { SummaryScreen(back, hiltViewModel()) }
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
        composable("legal/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
            val id = entry.arguments?.getString("id")
            RawTextScreen(ConsentType.entries.firstOrNull { it.id == id } ?: ConsentType.PRIVACY, back)
        }
    }
}
