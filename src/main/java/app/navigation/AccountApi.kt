package app.navigation

import ah.AlarmScenario
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.access.AccessResolver
import app.access.AccessState
import app.access.UnavailableAccess
import kotlinx.coroutines.launch
import network.ConfigResult
import network.RequestCodeResult
import network.SubscriptionResult
import network.UserResult
import java.util.UUID

/**
 * The account calls the routes of NavGraphRoutes make, over MainViewModel and the app's repositories
 * (AuthRepository, BillingRepository). A verified code leaves the sign-in steps: a new user sees the
 * welcome screen first, a known one returns to where sign-in was opened from.
 */
class AccountApi(
    private val viewModel: MainViewModel,
    val navController: NavHostController,
) {
    private val app get() = viewModel.application
    private val welcomePrefs get() = app.getSharedPreferences("milevik_welcome", 0)

    // The consents given on the e-mail step, sent again with a resent code.
    private var offerAccepted = false
    private var privacyAccepted = false
    private var marketingAccepted = false
    private var newsAccepted = false

    suspend fun requestCode(email: String, offer: Boolean, privacy: Boolean, marketing: Boolean, news: Boolean): Result<RequestCodeResult> {
        offerAccepted = offer
        privacyAccepted = privacy
        marketingAccepted = marketing
        newsAccepted = news
        return viewModel.requestCode(email, offer, privacy, marketing, news)
    }

    suspend fun resendCode(email: String): Result<RequestCodeResult> =
        viewModel.requestCode(email, offerAccepted, privacyAccepted, marketingAccepted, newsAccepted)

    /** Verifies the code (registering a new user with the e-mail step's consents) and leaves the sign-in steps. */
    suspend fun verifyCode(email: String, code: String): Result<Unit> {
        val result = viewModel.acceptOffer(email, code)
        if (result.isSuccess) {
            navController.popBackStack(AppDestination.AuthEmail.route, true)
            if (!welcomePrefs.getBoolean("seen", false)) navController.navigate(AppDestination.Intro.route)
        }
        return result
    }

    fun markWelcomeSeen() {
        welcomePrefs.edit().putBoolean("seen", true).apply()
    }

    suspend fun profile(): Result<UserResult> = viewModel.fetchUserProfile()

    suspend fun updateConsents(email: Boolean?, push: Boolean?, analytics: Boolean?): Result<UserResult> =
        viewModel.sendConsents(email, push, analytics)

    suspend fun signOut() {
app.authRepository.signOut()
        viewModel.isAuthorized.value = false
    }

    suspend fun deleteAccount() {
        app.authRepository.deleteAccount()
        viewModel.isAuthorized.value = false
    }

    /** Forgets a session the server no longer accepts, before the e-mail step opens. */
    suspend fun clearSession() {
app.authRepository.applyTokenChange(null)
        viewModel.isAuthorized.value = false
    }

    /** Reloads the subscription status and the tariffs in the background. */
    fun refresh() {
        viewModel.viewModelScope.launch {
            viewModel.forceRefreshSubscription()
            viewModel.fetchTariffs()
        }
    }

    suspend fun fetch(key: Long?): AlarmScenario? =
        key?.takeIf { it > 0 }?.let { app.scenarioRepository.getTrackWithSchedule(it) }

    suspend fun publicConfig(): Result<ConfigResult> = viewModel.fetchOffers()

    suspend fun trialEligibility(): Result<Boolean> = runCatching { app.billingRepository.trialEligibility().eligible }

    suspend fun subscription(): Result<SubscriptionResult> = viewModel.refreshConnectivity()

    suspend fun syncSubscription(): Result<SubscriptionResult> = viewModel.forceRefreshSubscription()

    suspend fun cancelSubscription(): Result<SubscriptionResult> = runCatching { app.authRepository.cancelSubscription2() }

    suspend fun restoreSubscription(): Result<SubscriptionResult> = runCatching { app.authRepository.restoreSubscription2() }

    /** A changed price confirmed with the consents the user ticked (the offer, the recurring payments). */
    suspend fun confirmSubscriptionPrice(tariffId: String, offerAccepted: Boolean, recurringConsentAccepted: Boolean): SubscriptionResult =
        app.authRepository.subscribe(tariffId, offerAccepted, recurringConsentAccepted)

    /** The paywall's payment start, through the first commit's reference to MainViewModel.purchaseSubscription. */
    @Suppress("UNCHECKED_CAST")
    suspend fun activateSubscription(tariffId: String, accepted: Boolean, autoRenewAccepted: Boolean, autoRenew: Boolean): Result<Boolean> =
        ScheduleFlagsFunction(viewModel)(tariffId, accepted, autoRenewAccepted, autoRenew) as Result<Boolean>

    /** The access gate's answer for a premium action. */
    suspend fun resolveAction(action: String): AccessState = try {
        AccessResolver.resolveAccess(app.billingRepository.authorizeAccess(action, UUID.randomUUID().toString()))
    } catch (e: Exception) {
        UnavailableAccess("Не удалось проверить доступ. Попробуй ещё раз.")
    }
}
