package app.navigation

import android.net.Uri

/**
 * The routes of NavGraphRoutes. Home is the alarms tab of the main screen; the account routes open
 * on top of the tabs. Arguments travel URL-encoded in the route.
 */
sealed class AppDestination(val route: String) {
    data object Home : AppDestination("home")
    data object Profile : AppDestination("account/profile")
    data object Subscription : AppDestination("subscription")
    data object AuthEmail : AppDestination("auth/email")
    data object Onboarding : AppDestination("welcome")
    data object Intro : AppDestination("intro")

    /** The e-mail step's address travels to the code step. */
    data object AuthCode : AppDestination("otp/{email}")

    /** A premium action (a route) to be checked by the access gate. */
    data object Action : AppDestination("action/{action}") {
        fun routeFor(action: String): String = "action/" + Uri.encode(action)
    }

    /** The paywall, with the route to continue to once it is done (none: it pops back). */
    data object Paywall : AppDestination("paywall?action={action}") {
        fun routeFor(action: String): String = if (action.isEmpty()) "paywall" else "paywall?action=" + Uri.encode(action)
    }
}
