/** Compose's semantics under the names ClockFaceDrawer's slider kind (5) gives them: the receiver, the disabled and state-description keys, the set-progress action and AccessibilityAction. */
package semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias PropertyReceiver = SemanticsPropertyReceiver
typealias LabeledAction<T> = AccessibilityAction<T>

object Properties {
    val disabled = SemanticsProperties.Disabled
    val valueText = SemanticsProperties.StateDescription
}

object Actions {
    val setValue = SemanticsActions.SetProgress
}
