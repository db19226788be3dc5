/** R8-merged library types under the obfuscated names that app.animation.DispatchLambda kinds 8 and 13 name (k_2 and h_2 the interactions that a2.j, the interaction source, emits through c); never run by the app. */
package a2

import androidx.compose.foundation.interaction.Interaction

class k_2 : Interaction

class h_2 : Interaction
