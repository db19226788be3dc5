/*
 * Adapts two MainViewModel suspend calls to one three-argument suspend type: kind 0 calls
 * fetchProfile with a String and two Booleans, and any other kind calls sendConsents with three
 * nullable Booleans.
 */
package app.navigation

internal class AlarmFunctionReference(
    private val kind: Int,
    private val receiver: MainViewModel,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (kind) {
            0 -> receiver.fetchProfile(p1 as String, p2 as Boolean, p3 as Boolean)
            else -> receiver.sendConsents(p1 as Boolean?, p2 as Boolean?, p3 as Boolean?)
        }
}
