/*
 * fetchSubscription reads the subscription through the application's auth repository, syncing when
 * restore is true and fetching otherwise. startCamera acts only when the check on the receiver's
 * state fails. When value is true, it also passes a region built from a single centre point before
 * any event is forwarded.
 */
package app.navigation

import network.SubscriptionResult

internal suspend fun fetchSubscription(viewModel: MainViewModel, restore: Boolean): SubscriptionResult {
    val repository = viewModel.application.authRepository
    return if (restore) repository.syncSubscription2() else repository.getSubscription()
}

suspend fun startCamera(receiver: u2.w0_2, value: Boolean) {
    val event: c5.g_2? = if (!c5.n0.c(receiver.n().b)) {
        val detection = g0.c_2.D(receiver.n())
        if (value) {
            val center = c5.n0.e(receiver.n().b)
            val region = u2.w0_2.e(receiver.n().a, c5.f0_2.b(center, center))
            receiver.c.invoke(region)
            receiver.q(j2.g0_2.None)
        }
        detection
    } else {
        null
    }
    // event is null whenever the first check passed, so nothing is forwarded in that case.
    if (event != null) {
        receiver.g?.a(b2.d_2.a(event))
    }
}
