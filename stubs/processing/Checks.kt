/** androidx.core's Preconditions.checkArgument under the name processing.Checks, message first (GUIDE "Names" rule 2): throws IllegalArgumentException with the message when the condition is false. */
package processing

object Checks {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        androidx.core.util.Preconditions.checkArgument(condition, message)
    }
}
