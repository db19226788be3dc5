/*
 * Runs one MutablePreferences edit, chosen by which constructor built the instance. The first
 * constructor sets variant 0 with a text payload, and the second sets variant 1 with the
 * NewsRepository as payload. invoke calls create, which rebuilds the instance through the matching
 * constructor and attaches the preferences, then runs invokeSuspend on the copy. Neither branch
 * suspends, so the edit is complete when invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.news2

import androidx.datastore.preferences.core.MutablePreferences
import network.AnalyticsEventBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Variant 0 stores a text (at most 64 chars) with a flag; variant 1 stores the analytics consent
// and, when it is withdrawn, drops queued routine events.
internal class SettingsUpdateSuspend : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    var preferences: Any? = null
    @JvmField
    val variant: Int
    /**
     * Holds the text in variant 0 and the NewsRepository in variant 1. create casts it back by
     * variant, so the two must stay in step.
     */
    @JvmField
    val payload: Any?
    @JvmField
    val enabled: Boolean

    constructor(payload: String, enabled: Boolean, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 0
        this.payload = payload
        this.enabled = enabled
    }

    constructor(enabled: Boolean, repository: NewsRepository, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 1
        this.enabled = enabled
        this.payload = repository
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = when (variant) {
            0 -> SettingsUpdateSuspend(payload as String, enabled, completion as Continuation<Any?>)
            else -> SettingsUpdateSuspend(enabled, payload as NewsRepository, completion as Continuation<Any?>)
        }
        copy.preferences = value
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1 as MutablePreferences, p2 as Continuation<*>) as SettingsUpdateSuspend
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val enabled = this.enabled
        when (variant) {
            0 -> {
                result.getOrThrow()
                val prefs = preferences as MutablePreferences
                // Keeps the first 64 characters: a 70-character text is stored as its first 64,
                // and shorter text is stored whole.
                prefs[AppPreferenceKeys.SAVED_TEXT] = (payload as String).take(64)
                prefs[AppPreferenceKeys.SAVED_TEXT_ENABLED] = enabled
                return Unit
            }
            else -> {
                result.getOrThrow()
                val prefs = preferences as MutablePreferences
                prefs[AppPreferenceKeys.ANALYTICS_CONSENT] = enabled
                // Only withdrawal touches the queue; granting consent leaves queued events as they
                // are.
                if (!enabled) {
                    val stored = prefs[AppPreferenceKeys.PENDING_ANALYTICS_EVENTS] ?: ""
                    var items: List<AnalyticsEventBody> = emptyList()
                    // A missing, blank or undecodable queue counts as empty, and the key is then
                    // removed.
                    if (!stored.isBlank()) {
                        items = runCatching {
                            NewsRepository.json.decodeFromString<List<AnalyticsEventBody>>(stored)
                        }.getOrDefault(emptyList())
                    }
                    // For a queue of app_opened and payment_completed, only payment_completed is
                    // kept, since only names in routineEvents are dropped.
                    val kept = items.filterTo(ArrayList()) { !routineEvents.contains(it.eventName) }
                    if (kept.isEmpty()) {
                        prefs.remove(AppPreferenceKeys.PENDING_ANALYTICS_EVENTS)
                    } else {
                        prefs[AppPreferenceKeys.PENDING_ANALYTICS_EVENTS] =
                            NewsRepository.json.encodeToString<List<AnalyticsEventBody>>(kept)
                    }
                }
                return Unit
            }
        }
    }
}
