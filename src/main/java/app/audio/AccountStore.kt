package app.audio

import network.SubscriptionResult

/**
 * What the account and subscription code keeps in the app's settings store (settings.PreferenceStore, the
 * DataStore store of app.news2.NewsRepository): the installation id, the user id, the cached subscription and the
 * analytics consent.
 */
interface AccountStore {
    /** The id of this installation, made once and kept. */
    suspend fun getOrCreateSessionId(): String

    suspend fun saveUserId(id: String)

    /** Caches a subscription answer with the server time it came with. */
    suspend fun saveReadTimestamps(subscription: SubscriptionResult)

    /** The cached subscription answer, or null. */
    suspend fun loadRemoteConfig(): SubscriptionResult?

    suspend fun clearCachedSubscription()

    /**
     * Keeps the product analytics consent on this device (AnalyticsFlushWorker sends only with it); withdrawing it
     * drops the queued routine events. A store without an analytics queue keeps nothing.
     */
    suspend fun setNotificationsEnabled(enabled: Boolean) {}
}
