/** Compose's semantics under the names ClockFaceDrawer's slider kind (5) gives them: the disabled and state-description keys, and the set-progress action. */
package semantics

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties

object Properties {
    val disabled = SemanticsProperties.Disabled
    val valueText = SemanticsProperties.StateDescription
}

object Actions {
    val setValue = SemanticsActions.SetProgress
}
