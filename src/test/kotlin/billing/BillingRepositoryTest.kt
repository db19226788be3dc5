/*
 * Exercises BillingRepository and the account's auth client against the test server held by
 * AccountFixture. The flows covered are public tariffs and release info read without a session,
 * device registration, payment start with its consent flags, subscription cancel, restore and
 * price change, and access decisions passed through AccessResolver. Each test gets a fresh
 * fixture. withGateway swaps in a fixture whose payment provider answers as given, and tearDown
 * closes whichever fixture is current. Repository state flows are awaited with a five-second
 * timeout, so a value that never arrives fails the test instead of hanging it.
 */
package billing

import app.access.AccessResolver
import app.access.BlockedAccess
import app.access.Granted
import app.access.PaywallAccess
import app.audio.AccountFixture
import app.network.ApiHttpException
import data.AnalyticsRepository
import data.CrashLogStore
import debug.DebugSubscriptionSimulator
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.PaymentGateway

@RunWith(RobolectricTestRunner::class)
// Runs on a plain Application: the app's own (MilevikApplication) is not started here.
@Config(application = android.app.Application::class)
class BillingRepositoryTest {
    /**
     * These are vars because withGateway replaces both the fixture and the repository built on it.
     */
    private var f = AccountFixture()
    private var billing = billingOf(f)

    private fun billingOf(f: AccountFixture) = BillingRepository(
        f.app, f.api, f.auth, f.store, f.identity, CrashLogStore(f.app),
        AnalyticsRepository(f.api, f.store, f.auth),
        DebugSubscriptionSimulator(f.app.getSharedPreferences("milevik_debug_subscription_simulation", 0)),
    )

    /** Runs against a server whose payment provider is [gateway] (test code only). */
    private fun withGateway(gateway: PaymentGateway) {
        // The old fixture is closed before it is replaced, since tearDown only reaches the fixture
        // current at the end.
        f.close()
        f = AccountFixture(gateway)
        billing = billingOf(f)
    }

    @After
    fun tearDown() = f.close()

    @Test
    fun publicConfigIsReadWithoutSession() = runBlocking {
        // No sign-in happens first, and the announced shutdown must still appear in the loaded
        // config's serviceLifecycle.
        f.server.announceShutdown("2027-01-01T00:00:00Z", "Сервис закрывается")
        val config = billing.loadTariffs()

        assertEquals(listOf("monthly", "standard_yearly"), config.tariffs)
        assertEquals(249, config.productLimits.monthlyPriceRub)
        assertEquals("https://app.example/offer/", config.legal.offerUrl)
        assertTrue(config.serviceLifecycle.shutdownMode)
        assertEquals("Сервис закрывается", config.serviceLifecycle.message)
        // defaultTariff is filled after loading, so the test waits for its first non-null value.
        assertEquals("monthly", billing.defaultTariff.await { it != null })
    }

    @Test
    fun deviceIsRegisteredOnceAndIsEligibleForTrial() = runBlocking {
        f.signIn("ivan@mail.ru")
        val device = billing.registerDevice()

        // A second call returns an equal device rather than a new registration.
        assertEquals(device, billing.registerDevice())
        assertEquals(0, device.riskScore)
        assertTrue(billing.trialEligibility().eligible)
    }

    @Test
    fun unpaidPaymentLeavesTheSubscriptionInactive() = runBlocking {
        f.signIn("ivan@mail.ru")
        val active = billing.startPayment("monthly", true, true, true, "corr-1")

        // With the default gateway the payment stays unpaid. startPayment returns false, the
        // status stays none with paymentProcessing set, and that same status is cached in the
        // store.
        assertFalse(active)
        val status = billing.subscriptionStatus.value!!
        assertEquals("none", status.status)
        assertTrue(status.paymentProcessing)
        assertTrue(billing.payment.await { it })
        assertEquals(status, f.store.cached)
        // The repository opens the provider's confirmation page, which Robolectric records as the
        // next started activity.
        val opened = shadowOf(f.app).nextStartedActivity
        assertTrue(opened.dataString!!.startsWith("https://pay.app.example/confirm/"))
        assertFalse(f.auth.hasAccess())
        // Without access, creating an alarm is routed to the paywall, which asks for trial
        // activation.
        assertEquals(
            PaywallAccess("trial_activation_required"),
            AccessResolver.resolveAccess(billing.authorizeAccess("create_alarm", "req-1")),
        )
    }

    @Test
    fun paymentWithoutRecurringConsentIsRefused() = runBlocking {
        f.signIn("ivan@mail.ru")
        try {
            // The second flag false is the missing recurring consent. The server refuses with 422
            // and its own message, which reaches ApiHttpException.
            billing.startPayment("monthly", true, false, true, "corr-2")
            fail()
        } catch (e: ApiHttpException) {
            assertEquals(422, e.code)
            assertEquals("Подтверди согласие на автосписание", e.message)
        }
    }

    @Test
    fun paidSubscriptionGrantsAccessAndIsCancelledAndRestored() = runBlocking {
        // The gateway ignores its arguments and returns true, so the payment is paid at once.
        withGateway { _, _ -> true }
        f.signIn("ivan@mail.ru")

        assertTrue(billing.startPayment("monthly", true, true, true, "corr-3"))
        assertTrue(f.auth.hasAccess())
        assertEquals(Granted, AccessResolver.resolveAccess(billing.authorizeAccess("create_alarm", "req-2")))
        assertTrue(billing.autoRenew.await { it })

        // Cancelling keeps the subscription active until the period ends, with autoRenew off.
        // Restoring turns autoRenew back on and clears cancelledAt.
        val cancelled = f.auth.cancelSubscription2()
        assertTrue(cancelled.cancelAtPeriodEnd)
        assertFalse(cancelled.autoRenew)
        assertTrue(cancelled.isActive)
        val restored = f.auth.restoreSubscription2()
        assertTrue(restored.autoRenew)
        assertNull(restored.cancelledAt)
    }

    @Test
    fun changedPriceIsConfirmed() = runBlocking {
        withGateway { _, _ -> true }
        f.signIn("ivan@mail.ru")
        billing.startPayment("monthly", true, true, true, "corr-4")
        // The server proposes another tariff for this account. The next sync then requires price
        // confirmation, and the consent flow turns true.
        f.server.proposePrice("ivan@mail.ru", "standard_yearly")

        assertTrue(f.auth.syncSubscription2().priceConfirmationRequired)
        assertTrue(billing.consent.await { it })
        // Subscribing to the proposed tariff with both flags true clears the confirmation
        // requirement.
        val confirmed = f.auth.subscribe("standard_yearly", true, true)
        assertFalse(confirmed.priceConfirmationRequired)
        assertEquals("standard_yearly", confirmed.tariffId)
    }

    @Test
    fun cancelWithoutSubscriptionGivesServerError() = runBlocking {
        f.signIn("ivan@mail.ru")
        try {
            // With no subscription to cancel, the server answers 409.
            f.auth.cancelSubscription2()
            fail()
        } catch (e: ApiHttpException) {
            assertEquals(409, e.code)
        }
    }

    @Test
    fun freeTestsEndInPaywallAndShutdownBlocks() = runBlocking {
        f.signIn("ivan@mail.ru")
        // Sessions s0 to s2 are granted and the fourth, s3, hits the free test limit.
        repeat(3) { assertEquals(Granted, AccessResolver.resolveAccess(billing.authorizeSession("s$it"))) }

        assertEquals(PaywallAccess("free_test_limit_reached"), AccessResolver.resolveAccess(billing.authorizeSession("s3")))
        // A shutdown announced with a null message blocks sessions with the default text asserted
        // below.
        f.server.announceShutdown("2027-01-01T00:00:00Z", null)
        assertEquals(BlockedAccess("Сервис временно недоступен"), AccessResolver.resolveAccess(billing.authorizeSession("s4")))
    }

    @Test
    fun trialNeedsDeviceAttestation() = runBlocking {
        f.signIn("ivan@mail.ru")
        try {
            billing.startPayment("trial", true, true, true, "corr-5")
            fail()
        } catch (e: Exception) {
            // Robolectric has no AndroidKeyStore: the attestation key can't be made, and no payment starts.
            assertFalse(f.auth.getSubscription().paymentProcessing)
        }
    }

    @Test
    fun releaseInfoIsReadWhenPublished() = runBlocking {
        // latestRelease is null until a release is published.
        assertNull(billing.latestRelease())
        // Version 57 is published with a 10-byte payload, and sizeBytes must come back as that
        // payload length.
        f.server.publishRelease(57, "0.7.57", ByteArray(10) { it.toByte() }, "ab".repeat(32), listOf("Исправления"), false)

        val release = billing.latestRelease()
        assertNotNull(release)
        assertEquals(57, release!!.versionCode)
        assertEquals(10L, release.sizeBytes)
        assertEquals(listOf("Исправления"), release.changelog)
    }

    /**
     * first suspends until the flow's current or a later value matches. withTimeout turns a value
     * that never comes into a failure after 5 seconds.
     */
    private suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = withTimeout(5_000) { first(predicate) }
}
