/*
 * Runs one edit of MutablePreferences for a single delivery id. invoke casts its two arguments,
 * calls create to get a fresh copy holding the preferences, then runs invokeSuspend on that copy.
 * Neither branch suspends, so the edit is finished by the time invoke returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.news2

import androidx.datastore.preferences.core.MutablePreferences
import network.MailingMessageDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Variant 0 remembers a delivered id (keeping the last 100), any other variant drops the pending mailing with that id.
internal class DeliveryCleanupSuspend(
    @JvmField val repository: NewsRepository,
    @JvmField val deliveryId: String,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Filled only by create. invokeSuspend casts it to MutablePreferences, so running an instance
     * that create did not produce fails.
     */
    @JvmField
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = when (variant) {
            // Variant 0 stays 0 and any other value becomes 1, which invokeSuspend handles like
            // every non-zero variant.
            0 -> DeliveryCleanupSuspend(repository, deliveryId, completion as Continuation<Any?>, 0)
            else -> DeliveryCleanupSuspend(repository, deliveryId, completion as Continuation<Any?>, 1)
        }
        copy.preferences = value
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1 as MutablePreferences, p2 as Continuation<*>) as DeliveryCleanupSuspend
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                result.getOrThrow()
                val prefs = preferences as MutablePreferences
                // Stored ids that do not match NewsRepository.tagPattern are dropped, and the
                // LinkedHashSet keeps the rest in their stored order.
                val stored: Set<String> = prefs[AppPreferenceKeys.seenItemIds] ?: emptySet()
                val filtered: Collection<String> = stored.filterTo(LinkedHashSet()) {
                    NewsRepository.tagPattern.matches(it)
                }
                // The new id goes last and is not checked against tagPattern. With 100 ids stored,
                // the list holds 101 and takeLast drops the oldest. An id that is already stored
                // appears twice, and toSet keeps its earlier place.
                prefs[AppPreferenceKeys.seenItemIds] = (filtered + deliveryId).takeLast(100).toSet()
                return Unit
            }
            else -> {
                result.getOrThrow()
                val prefs = preferences as MutablePreferences
                val stored = prefs[AppPreferenceKeys.mailingInboxJson] ?: ""
                var items: List<MailingMessageDto> = emptyList()
                // A missing or blank value, or JSON that fails to decode, counts as an empty
                // inbox, which the branch below then removes.
                if (!stored.isBlank()) {
                    items = runCatching {
                        NewsRepository.json.decodeFromString<List<MailingMessageDto>>(stored)
                    }.getOrDefault(emptyList())
                }
                // Every entry with that delivery id is removed, and the others keep their order.
                val remaining = items.filterTo(ArrayList()) { it.deliveryId != deliveryId }
                if (remaining.isEmpty()) {
                    prefs.remove(AppPreferenceKeys.mailingInboxJson)
                } else {
                    prefs[AppPreferenceKeys.mailingInboxJson] =
                        NewsRepository.json.encodeToString<List<MailingMessageDto>>(remaining)
                }
                return Unit
            }
        }
    }
}
