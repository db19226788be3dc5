@file:JvmName("MainUi")
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.AlarmRouteContent
import app.navigation.AlarmsState
import app.navigation.BottomNavContent
import app.navigation.MainViewModel
import app.navigation.auth
import app.navigation.paywall
import app.navigation.subscription
import app.navigation.welcome

/**
 * The main screen: the tabs "home" (alarms), "statistics" and "profile", each with the bottom bar
 * (BottomNavContent); a click on another tab opens it.
 */
@Composable
// The default gives the compiled signature the first commit's restart lambda (ScheduleAlarmAction) calls: with $default.
fun mainScreen(viewModel: MainViewModel = androidx.lifecycle.viewmodel.compose.viewModel()) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "home") {
        val accountApi = app.navigation.AccountApi(viewModel, navController)
        composable("home") {
            tab(AlarmsState.ALARMS, {}, tabAction(viewModel, navController, "statistics", "home", "statistics"), tabAction(viewModel, navController, "profile", "home", "profile")) { app.navigation.alarmsTab(viewModel, navController, this, it) }
        }
        composable("statistics") {
            // StatsScreen draws its own Scaffold with the bottom bar (NavigationLambda kind 2).
            AlarmRouteContent(navController, viewModel, viewModel.scenariosFlow.collectAsState())(this, it)
        }
        composable("profile") {
            tab(AlarmsState.PROFILE, tabAction(viewModel, navController, "alarms", "profile", "home"), tabAction(viewModel, navController, "statistics", "profile", "statistics"), {}) { app.navigation.AccountTab(navController, accountApi) }
        }
        composable("builder/{mode}/{id}", listOf(androidx.navigation.navArgument("id") { type = androidx.navigation.NavType.LongType })) { AlarmRouteContent(viewModel, navController, viewModel.sessionFlow.collectAsState())(this, it) }
        composable("reliability") { app.autostart.ReliabilityScreen { navController.popBackStack() } }
        composable("initial-setup/create") { AlarmRouteContent(viewModel, viewModel.sessionFlow.collectAsState(), navController)(this, it) }
        // The access gate of the editor's test and create (AccessGateHandler) and where it leads (PaywallPreviewAction).
        composable("access-gate/{action}") { app.navigation.accessGateRoute(viewModel, navController, it) }
        composable("permissions-preview") { AlarmRouteContent(viewModel, viewModel.sessionFlow.collectAsState(), navController)(this, it) }
        composable("test-preview") { app.navigation.testPreviewRoute(viewModel, navController) }
        auth(navController, accountApi)
        subscription(navController, accountApi)
        paywall(navController, accountApi)
        welcome(navController, accountApi)
    }
    // The prompts over the main screen: a ready update, the crash-report offer, an opened mailing.
    app.update.UpdatePrompt(viewModel)
    app.crash.CrashReportDialog(viewModel)
    app.mailing.MailingDialog(viewModel, navController)
    app.notice.ServiceShutdownNotice(viewModel)
}

/**
 * A tab click as NavigationActions has it for the tab kinds (1-4, 11, 12): the click is tracked
 * (target, from), then the tab opens. NavigationActions itself waits for the account pieces its
 * other kinds use (UserStorage, AccountStore, ViewModelTask, updateSubscriptionState).
 */
private fun tabAction(viewModel: MainViewModel, navController: NavHostController, target: String, from: String, route: String): () -> Unit = {
    viewModel.postNotification(target, from)
    navigateToTab(navController, route)
}

@Composable
private fun tab(state: AlarmsState, onAlarms: () -> Unit, onStatistics: () -> Unit, onProfile: () -> Unit, content: @Composable () -> Unit) {
    val bar = remember(state) { BottomNavContent(state, onAlarms, onStatistics, onProfile) }
    Scaffold(bottomBar = { NavigationBar { with(bar) { NavigationBarItems() } } }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/** Opens a bottom tab: one copy of each tab on the back stack, the left tab's state kept. */
fun navigateToTab(controller: NavHostController, route: String) {
    controller.navigate(route) {
        popUpTo(controller.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
