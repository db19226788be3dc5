package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import auth.EmailScreen

/** The account calls of the main screen's routes (MainUi provides them), for LoginScreen, which takes only its back action. */
val LocalAccountApi = staticCompositionLocalOf<AccountApi> { error("no AccountApi provided") }

/**
 * The sign-in route's screen (ComposableRouteContent, route auth/email): the graph's e-mail step, whose sent code
 * opens the code step (NavigationAction kind 3, otp/{email}).
 */
@Composable
fun LoginScreen(onBack: () -> Unit) {
    val api = LocalAccountApi.current
    EmailScreen(onBack, NavigationAction(api.navController, 3), api::requestCode)
}
