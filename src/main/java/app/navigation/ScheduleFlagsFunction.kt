/*
 * Adapts purchaseSubscription to a four-argument suspend type; a null first argument throws
 * NullPointerException at the !! before the call.
 */
package app.navigation

internal class ScheduleFlagsFunction(
    private val receiver: MainViewModel,
) : suspend (String?, Boolean, Boolean, Boolean) -> Any? {
    override suspend fun invoke(
        p0: String?,
        p1: Boolean,
        p2: Boolean,
        p3: Boolean,
    ): Any? =
        receiver.purchaseSubscription(p0!!, p1, p2, p3)
}
