@file:JvmName("MainUi")
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.AlarmRouteContent
import app.navigation.AlarmsState
import app.navigation.BottomNavContent
import app.navigation.MainViewModel
import app.navigation.NavigationActions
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
    val accountApi = remember(viewModel, navController) { app.navigation.AccountApi(viewModel, navController) }
    // Every route stands on the theme's background, as the tabs' Scaffold does (its text colour with it).
    CompositionLocalProvider(app.navigation.LocalAccountApi provides accountApi, LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
        NavHost(navController, startDestination = "home", Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            composable("home") {
                tab(AlarmsState.ALARMS, {}, NavigationActions(viewModel, navController, 11), NavigationActions(viewModel, navController, 12)) { app.navigation.alarmsTab(viewModel, navController, this, it) }
            }
            composable("statistics") {
                // StatsScreen draws its own Scaffold with the bottom bar (NavigationLambda kind 2).
                AlarmRouteContent(navController, viewModel, viewModel.scenariosFlow.collectAsState())(this, it)
            }
            composable("profile") {
                tab(AlarmsState.PROFILE, NavigationActions(viewModel, navController, 3), NavigationActions(viewModel, navController, 4), {}) { app.navigation.AccountTab(navController, accountApi, viewModel) }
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
    }
    // The prompts over the main screen: a ready update, the crash-report offer, an opened mailing.
    app.update.UpdatePrompt(viewModel)
    app.crash.CrashReportDialog(viewModel)
    app.mailing.MailingDialog(viewModel, navController)
    app.notice.ServiceShutdownNotice(viewModel)
}

@Composable
private fun tab(state: AlarmsState, onAlarms: () -> Unit, onStatistics: () -> Unit, onProfile: () -> Unit, content: @Composable () -> Unit) {
    val bar = remember(state) { BottomNavContent(state, onAlarms, onStatistics, onProfile) }
    Scaffold(bottomBar = { NavigationBar { with(bar) { NavigationBarItems() } } }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/** Opens a bottom tab: one copy of each tab on the back stack, the left tab's state kept. */
fun navigateToTab(controller: NavController, route: String) {
    controller.navigate(route) {
        popUpTo(controller.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
