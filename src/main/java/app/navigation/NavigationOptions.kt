package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options NavigationActions kind 8 builds (the first commit's NavigationLambda, whose other kinds are
 * library code, stays in src/pending/java): kind 8 leaves the initial setup's create step for the builder, popping it
 * (kind 9: inclusive) and opening the builder once (launchSingleTop).
 */
class NavigationLambda(val switchingId: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("initial-setup/create") { inclusive = true }
        options.launchSingleTop = true
    }
}
