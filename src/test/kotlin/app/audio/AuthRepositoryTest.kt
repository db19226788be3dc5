/*
 * Exercises the auth repository against the local server through `AccountFixture`: email-code
 * sign-in and registration, refusals, token refresh, session loss, consent changes, sign-out and
 * account deletion. JUnit creates a new test instance for each test, so every test gets a fresh
 * fixture and server. Tests read state from the repository's access token, its token store and the
 * fixture's in-memory store. They also use `expiredCalls` to see whether the session-ended
 * callback ran.
 */
package app.audio

import app.network.ApiHttpException
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// Runs on a plain Application: the app's own (MilevikApplication) is not started here.
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    /**
     * A new fixture per test instance means a new server, clock and store for each test.
     */
    private val f = AccountFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun signInByEmailCodeRegistersAndStoresTheSession() = runBlocking {
        // The server masks the address by keeping its first two characters before the "@". Here
        // the third consent is false and the fourth true, which the profile checks below map to
        // marketing email and product analytics.
        val sent = f.auth.signIn("ivan@mail.ru", true, true, false, true)
        assertEquals("iv***@mail.ru", sent.maskedEmail)
        val tokens = f.auth.register("ivan@mail.ru", f.printedCode("ivan@mail.ru"), true, true, false, true)

        assertTrue(tokens.isNewUser)
        assertEquals(tokens.accessToken, f.auth.accessToken)
        assertEquals(tokens.refreshToken, f.auth.tokenStore.storedToken())
        assertEquals(tokens.userId, f.store.userId)
        val profile = f.auth.getProfile()
        assertEquals("ivan@mail.ru", profile.email)
        assertFalse(profile.marketingEmailConsent)
        assertTrue(profile.productAnalyticsConsent)
        assertTrue(f.auth.checkSession())
    }

    @Test
    fun wrongCodeGivesTheServerMessageAndNoSession() = runBlocking {
        f.auth.signIn("ivan@mail.ru", true, true, false, false)
        try {
            // "000000" is not the code the server printed, so registration must fail with the
            // server's 400 response and its text as the message.
            f.auth.register("ivan@mail.ru", "000000", true, true, false, false)
            fail()
        } catch (e: ApiHttpException) {
            assertEquals(400, e.code)
            assertEquals("Неверный код", e.message)
        }
        assertNull(f.auth.accessToken)
        assertNull(f.auth.tokenStore.storedToken())
        assertFalse(f.auth.checkSession())
    }

    @Test
    fun registrationWithoutTheOfferIsRefused() = runBlocking {
        try {
            // The first flag is false, and the server refuses with 422 before sending any code.
            f.auth.signIn("new@mail.ru", false, true, false, false)
            fail()
        } catch (e: ApiHttpException) {
            assertEquals(422, e.code)
        }
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnce() = runBlocking {
        val first = f.signIn("ivan@mail.ru")
        // One hour on the server's clock makes the first access token expire.
        f.clock.addAndGet(3_600_000)

        // Succeeds only because the repository refreshes and retries. Both tokens are then new,
        // and the session-ended callback is never called.
        assertEquals("ivan@mail.ru", f.auth.getProfile().email)
        assertNotNull(f.auth.accessToken)
        assertTrue(f.auth.accessToken != first.accessToken)
        assertTrue(f.auth.tokenStore.storedToken() != first.refreshToken)
        assertEquals(0, f.expiredCalls.get())
    }

    @Test
    fun refusedRefreshTokenEndsTheSession() = runBlocking {
        f.signIn("ivan@mail.ru")
        f.auth.refreshToken()
        // Another copy of the app used the stored refresh token meanwhile.
        f.api.refreshAuth(network.RefreshBody(f.auth.tokenStore.storedToken()!!))
        f.clock.addAndGet(3_600_000)

        // With the access token expired and the refresh refused, the check fails. The repository
        // clears both tokens and reports the loss through the callback exactly once.
        assertFalse(f.auth.checkSession())
        assertEquals(1, f.expiredCalls.get())
        assertNull(f.auth.accessToken)
        assertNull(f.auth.tokenStore.storedToken())
    }

    @Test
    fun consentsAreChanged() = runBlocking {
        f.signIn("ivan@mail.ru")
        // Null leaves product analytics as it was, which is true after `signIn` gave every
        // consent.
        val user = f.auth.updateSettings(false, true, null)

        assertFalse(user.marketingEmailConsent)
        assertTrue(user.marketingPushConsent)
        assertTrue(user.productAnalyticsConsent)
    }

    @Test
    fun signOutForgetsTheSession() = runBlocking {
        f.signIn("ivan@mail.ru")
        f.auth.signOut()

        assertNull(f.auth.tokenStore.storedToken())
        // Signing out also goes through the session-ended callback, once.
        assertEquals(1, f.expiredCalls.get())
        assertFalse(f.auth.checkSession())
    }

    @Test
    fun deletedAccountIsGoneFromTheServer() = runBlocking {
        f.signIn("ivan@mail.ru")
        f.auth.deleteAccount()

        assertNull(f.auth.tokenStore.storedToken())
        // After deletion, signing in with the same email registers a new user again.
        assertTrue(f.signIn("ivan@mail.ru").isNewUser)
    }
}
