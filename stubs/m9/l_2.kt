// Obfuscated name of a navigation-compose lambda over a NavHostController (R8 merged its kinds; AlarmRouteContent builds
// kinds 5 and 6 as a route's back action): each kind pops the back stack, the smallest code its callers run.
package m9

import androidx.navigation.NavHostController

class l_2(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
