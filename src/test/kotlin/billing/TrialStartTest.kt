/*
 * Runs the trial start with a key store provider installed before each test and removed after it,
 * so device attestation can create a key. The first test starts a trial once, and a second attempt
 * is refused. The second test checks that each attestDevice call leaves a new certificate under
 * the attestation alias.
 */
package billing

import app.audio.AccountFixture
import app.runtime.AttestationStorage
import data.AnalyticsRepository
import data.CrashLogStore
import debug.DebugSubscriptionSimulator
import java.security.KeyStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn

/** The trial start on a device with a key store (the stand-in provider, installed as the platform would). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrialStartTest {
    private val f = AccountFixture()
    private val billing = BillingRepository(
        f.app, f.api, f.auth, f.store, f.identity, CrashLogStore(f.app),
        AnalyticsRepository(f.api, f.store, f.auth),
        DebugSubscriptionSimulator(f.app.getSharedPreferences("milevik_debug_subscription_simulation", 0)),
    )

    @Before
    fun installKeyStore() {
        // This lets KeyStore.getInstance("AndroidKeyStore") find a provider during the test.
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun tearDown() {
        // The provider is removed after each test so that no other test runs with it.
        AndroidKeyStoreStandIn.uninstall()
        f.close()
    }

    @Test
    fun attestedTrialStartsUnpaidPaymentAndIsUsedOnce() = runBlocking {
        f.signIn("ivan@mail.ru")

        // Even an attested trial returns false. It leaves a pending payment of type
        // payment_method, with status none, and uses up trial eligibility.
        assertFalse(billing.startPayment("trial", true, true, true, "corr-t1"))
        val status = f.auth.getSubscription()
        assertEquals("none", status.status)
        assertTrue(status.paymentProcessing)
        assertEquals("payment_method", status.pendingPaymentType)
        assertFalse(billing.trialEligibility().eligible)
        // A second trial start throws IllegalStateException carrying the used-trial message.
        try {
            billing.startPayment("trial", true, true, true, "corr-t2")
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Пробный период уже использован", e.message)
        }
    }

    @Test
    fun keyMadeForAnotherChallengeIsReplaced() = runBlocking {
        f.signIn("ivan@mail.ru")
        // load(null) initialises the key store, which the KeyStore API requires before its entries
        // can be read.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        assertTrue(billing.attestDevice())
        val first = keyStore.getCertificate(AttestationStorage.KEY_ALIAS)
        // Attesting again creates a new key under the same alias, so the certificate differs and
        // the chain holds two certificates.
        assertTrue(billing.attestDevice())

        assertNotEquals(first, keyStore.getCertificate(AttestationStorage.KEY_ALIAS))
        assertEquals(2, keyStore.getCertificateChain(AttestationStorage.KEY_ALIAS).size)
    }
}
