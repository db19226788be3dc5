/*
 * Registers the app's screens as routes on a NavGraphBuilder, one extension per area, each wiring
 * a screen's callbacks to AccountApi calls and NavHostController moves. A screen reads its route
 * argument, such as "action" or "email", from its back-stack entry and may pass it back into
 * navigate. The action and paywall routes chain: a refused action opens the paywall with the
 * action as its argument, and finishing that paywall navigates on to the action, each step popping
 * its own entry.
 */
package app.navigation

import account.PaywallScreen
import account.ProfileScreen
import actions.ActionScreen
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import auth.CodeScreen
import home.HomeScreen
import androidx.compose.runtime.Composable
import app.settings.SubscriptionStepAction
import join.Join
import network.SubscriptionResult
import subscription.priceCallback
import welcome.WelcomeScreen

internal fun NavGraphBuilder.action(
    navController: NavHostController,
    api: AccountApi,
) {
    composable(route = AppDestination.Action.route) { entry ->
        // Route the user is sent on to once the action is handled.
        val action = entry.arguments?.getString("action").orEmpty()
        ActionScreen(
            { api.resolveAction(action) },
            {
                navController.navigate(action) {
                    // inclusive = true removes the action entry as well, so Back from the target
                    // route does not return to the action screen.
                    popUpTo(entry.destination.id) { inclusive = true }
                }
            },
            {
                // Passes the same action on as the paywall's argument. For example, action
                // "editor" leads to the paywall, then on to "editor", with neither the action
                // entry nor the paywall entry left on the stack.
                navController.navigate(AppDestination.Paywall.routeFor(action)) {
                    popUpTo(entry.destination.id) { inclusive = true }
                }
            },
            { navController.popBackStack() },
        )
    }
}

internal fun NavGraphBuilder.home(
    navController: NavHostController,
    api: AccountApi,
) {
    composable(route = AppDestination.Home.route) {
        HomeScreen(
            0L,
            true,
            { key -> api.fetch(key) },
            { route -> navController.navigate(route) },
            { navController.popBackStack() },
            false,
        )
    }
}

internal fun NavGraphBuilder.paywall(
    navController: NavHostController,
    api: AccountApi,
) {
    // The paywall the access gate opens for a refused action (PaywallPreviewAction kind 1, "paywall/test"): done, it
    // pops back to the editor under it.
    composable(route = "paywall/{name}") {
        // This variant never reads the name argument. Finishing it only pops.
        PaywallScreen(
            0L,
            { key -> api.fetch(key) },
            api::publicConfig,
            api::trialEligibility,
            api::subscription,
            { route -> navController.navigate(route) },
            api::activateSubscription,
            { navController.popBackStack() },
        )
    }
    // Reads the same "action" argument that routeFor filled in on the way here.
    composable(route = AppDestination.Paywall.route) { entry ->
        val action = entry.arguments?.getString("action").orEmpty()
        PaywallScreen(
            0L,
            { key -> api.fetch(key) },
            api::publicConfig,
            api::trialEligibility,
            api::subscription,
            { route -> navController.navigate(route) },
            api::activateSubscription,
            {
                // Continue to the requested route, or just leave the paywall.
                if (action.isNotEmpty()) {
                    navController.navigate(action) {
                        popUpTo(entry.destination.id) { inclusive = true }
                    }
                } else {
                    // An empty action, as passed by the profile screen's routeFor(""), simply
                    // returns to whatever opened the paywall.
                    navController.popBackStack()
                }
            },
        )
    }
}

internal fun NavGraphBuilder.subscription(
    navController: NavHostController,
    api: AccountApi,
) {
    composable(route = AppDestination.Subscription.route) {
        // The screen through its first-commit restart lambda, the status calls as Function1 (suspend () -> ...).
        @Suppress("UNCHECKED_CAST")
        fun call(f: suspend () -> Result<SubscriptionResult>) = f as Function1<Any?, Any?>
        // Join.adapt is called inside the route content without remember, so it runs again
        // whenever this content recomposes. Its result is cast unchecked to a composable and
        // invoked immediately below.
        val screen = Join.adapt(
            SubscriptionStepAction(
                call(api::subscription),
                call(api::syncSubscription),
                call(api::cancelSubscription),
                call(api::restoreSubscription),
                priceCallback(api::confirmSubscriptionPrice),
                { navController.popBackStack() },
                0,
            ),
        ) as @Composable () -> Unit
        screen()
    }
}

internal fun NavGraphBuilder.profile(
    navController: NavHostController,
    api: AccountApi,
) {
    composable(route = AppDestination.Profile.route) {
        // In each callback that combines an account call with navigation, the api call comes first
        // and the navigation move follows it.
        ProfileScreen(
            { navController.popBackStack() },
            { api.signOut(); navController.popBackStack() },
            { api.deleteAccount(); navController.popBackStack() },
            { api.clearSession(); navController.navigate(AppDestination.AuthEmail.route) },
            { api.refresh(); navController.navigate(AppDestination.Subscription.route) },
            { api.refresh(); navController.navigate(AppDestination.Paywall.routeFor("")) },
            api::profile,
            api::updateConsents,
        )
    }
}

internal fun NavGraphBuilder.auth(
    navController: NavHostController,
    api: AccountApi,
) {
    authEmailStep(navController, api)
    authCodeVerify(navController, api)
}

/**
 * The route content is built by ComposableRouteContent for this controller. It is then invoked
 * with the animated scope and the back-stack entry.
 */
private fun NavGraphBuilder.authEmailStep(
    navController: NavHostController,
    api: AccountApi,
) {
    // The sign-in route's content (LoginScreen: the e-mail step, the account calls from LocalAccountApi).
    composable(route = AppDestination.AuthEmail.route) { ComposableRouteContent(navController)(this, it) }
}

private fun NavGraphBuilder.authCodeVerify(
    navController: NavHostController,
    api: AccountApi,
) {
    composable(route = AppDestination.AuthCode.route) { entry ->
        val email = Uri.decode(entry.arguments?.getString("email").orEmpty())
        CodeScreen(
            email,
            { navController.popBackStack() },
            api::verifyCode,
            { address -> api.resendCode(address) },
            {},
        )
    }
}

internal fun NavGraphBuilder.welcome(
    navController: NavHostController,
    api: AccountApi,
) {
    // Marks the welcome as seen before pushing Home, whereas the intro route below pops back
    // instead.
    composable(route = AppDestination.Onboarding.route) {
        WelcomeScreen(
            { api.markWelcomeSeen(); navController.navigate(AppDestination.Home.route) },
            true,
        )
    }
    // This route calls WelcomeScreen with named arguments and adds onBack. Both continue and Back
    // pop this entry, and only continue marks the welcome as seen.
    composable(route = AppDestination.Intro.route) {
        WelcomeScreen(
            onContinue = { api.markWelcomeSeen(); navController.popBackStack() },
            showBack = true,
            onBack = { navController.popBackStack() },
        )
    }
}
