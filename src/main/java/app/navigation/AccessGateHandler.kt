/*
 * Stores the chosen alarm scenario in the view model's session flow before navigating. Kind 0 goes
 * to the access-gate test route and any other kind goes to the create route.
 */
package app.navigation

import ah.AlarmScenario

class AccessGateHandler(
    private val controller: MainViewModel,
    private val navigator: androidx.navigation.NavHostController,
    private val kind: Int
) : (AlarmScenario) -> Unit {

    override fun invoke(model: AlarmScenario) {
        when (kind) {
            0 -> {
                controller.sessionFlow.value = model
                navigator.navigate("access-gate/test")
            }
            else -> {
                controller.sessionFlow.value = model
                navigator.navigate("access-gate/create")
            }
        }
    }
}
