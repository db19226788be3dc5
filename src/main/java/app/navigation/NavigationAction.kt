/*
 * One-argument navigation callback chosen by kind. Kinds 0 and 1 check the argument's type and pop
 * the back stack. Kind 2 configures NavOptions to clear the stack up to and including the start
 * destination, without duplicates. Any other kind opens the OTP route.
 */
package app.navigation

import ah.AlarmScenario
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class NavigationAction(
    private val navigator: NavController,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Long
                navigator.popBackStack()
            }
            1 -> {
                p1 as AlarmScenario
                navigator.popBackStack()
            }
            2 -> {
                p1 as NavOptionsBuilder
                p1.popUpTo(navigator.graph.startDestinationId) { inclusive = true }
                p1.launchSingleTop = true
            }
            else -> {
                p1 as String
                // Uri.encode escapes characters such as "/" or spaces, so the string stays a
                // single path segment of the route.
                navigator.navigate("otp/${Uri.encode(p1)}")
            }
        }
    }
}
