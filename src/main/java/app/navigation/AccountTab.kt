package app.navigation

import account.ProfileScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.navigateToTab

/**
 * The Profile tab: ProfileScreen inside the tab. Back goes to the alarms tab; signing out or
 * deleting the account stays on the tab (which then offers the sign-in); the sign-in, the
 * subscription and the paywall open on top (NavGraphRoutes' auth, subscription and paywall routes), and
 * "Разрешения и работа в фоне" the setup checklist (route "reliability", whose back returns here).
 */
@Composable
fun AccountTab(navController: NavHostController, api: AccountApi, viewModel: MainViewModel) {
    ProfileScreen(
        { navigateToTab(navController, AppDestination.Home.route) },
        { NavigationActions(viewModel, navController, 7)() },
        { api.deleteAccount() },
        { api.clearSession(); navController.navigate(AppDestination.AuthEmail.route) },
        { api.refresh(); NavigationActions(viewModel, navController, 5)() },
        { api.refresh(); navController.navigate(AppDestination.Paywall.routeFor("")) },
        api::profile,
        api::updateConsents,
        NavigationActions(viewModel, navController, 6),
    )
}
