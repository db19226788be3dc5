/**
 * Compose ui's semantics under their obfuscated names: z4.y_2 = SemanticsPropertyReceiver (b = set), z4.u_2 =
 * SemanticsProperties, z4.w_2 = SemanticsPropertiesKt. Only app.crash.MultiLambda's library kinds (18-25) call them, and
 * the app runs none of these; which properties R8's letters stand for is not known, so u_2's keys are keys of their
 * own, w_2.a the delegated-property table's place, d the role setter (by the Role's index), h a setter that sets nothing.
 */
package z4

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

typealias y_2 = SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.b(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

object u_2 {
    @JvmField val m = SemanticsPropertyKey<Boolean>("m")
    @JvmField val e = SemanticsPropertyKey<Unit>("e")
}

object w_2 {
    @JvmField val a = arrayOfNulls<kotlin.reflect.KProperty<*>>(6)

    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    @JvmStatic fun d(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = roles[role]
    }

    @JvmStatic fun h(receiver: SemanticsPropertyReceiver) {}
}
