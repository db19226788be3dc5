/*
 * Writes a fetched SubscriptionResult and the times it was fetched at into the preferences in one
 * edit block. It stores the serialized result and its status, period end and grace end, each
 * capped in length. It also stores the trusted server time and elapsed time, floored at zero, and
 * keeps the last trusted time at the higher of the old and new values. The access-until time goes
 * into three keys. create copies the block with the same inputs plus the preferences, and invoke
 * runs that copy at once, since nothing here suspends.
 */
package app.news2;

import app.preference.MutablePreferences;
import app.preference.PreferenceKey;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import network.SubscriptionResult;

public final class SubscriptionCacheWriter extends SuspendLambda implements Function2<Object, Object, Object>
 {
     public Object L$0;
     public final SubscriptionResult $value;
     public final long trustedMillis;
     public final long elapsedMillis;
     /**
      * May be null. A null value, or any value not later than trustedMillis, clears all three
      * access-until keys.
      */
     public final Long accessUntilMillis;

      public SubscriptionCacheWriter(final SubscriptionResult $availability, final long trustedMillis, final long elapsedMillis, final Long accessUntilMillis, final Continuation continuation) {
         super(2, continuation);
          this.$value = $availability;
          this.trustedMillis = trustedMillis;
          this.elapsedMillis = elapsedMillis;
          this.accessUntilMillis = accessUntilMillis;
     }

     @Override
     public final Continuation create(final Object l$0, final Continuation continuation) {
         final SubscriptionCacheWriter subscriptionCacheWriter = new SubscriptionCacheWriter(this.$value, this.trustedMillis, this.elapsedMillis, this.accessUntilMillis, continuation);
         subscriptionCacheWriter.L$0 = l$0;
         return subscriptionCacheWriter;
     }

     public final Object invoke(final Object o, final Object o2) {
         return ((SubscriptionCacheWriter)this.create((MutablePreferences)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
     }

     @Override
     public final Object invokeSuspend(final Object o) {
         IntrinsicsKt.getCOROUTINE_SUSPENDED();
         ResultKt.throwOnFailure(o);
         final MutablePreferences mutablePreferences = (MutablePreferences)this.L$0;
         final Json json = NewsRepository.json;
         json.getSerializersModule();
         // The encoded JSON is cut to its first 8192 characters; take returns a shorter string
         // whole.
         mutablePreferences.set(AppPreferenceKeys.CACHED_SUBSCRIPTION_JSON, StringsKt.take(json.encodeToString((SerializationStrategy)SubscriptionResult.Companion.serializer(), this.$value), 8192));
         // Status is capped at 64 characters, and the two date strings below use the same cap.
         mutablePreferences.set(AppPreferenceKeys.CACHED_SUBSCRIPTION_STATUS, StringsKt.take(this.$value.getStatus(), 64));
         final String currentPeriodEnd = this.$value.getCurrentPeriodEnd();
         // A null or whitespace-only value removes the key, so an old date from an earlier result
         // is not left behind.
         if (currentPeriodEnd == null || StringsKt.isBlank(currentPeriodEnd)) {
            mutablePreferences.remove(AppPreferenceKeys.CACHED_CURRENT_PERIOD_END);
         }
         else {
             mutablePreferences.set(AppPreferenceKeys.CACHED_CURRENT_PERIOD_END, StringsKt.take(currentPeriodEnd, 64));
         }
         
         final String graceUntil = this.$value.getGraceUntil();
         if (graceUntil == null || StringsKt.isBlank(graceUntil)) {
            mutablePreferences.remove(AppPreferenceKeys.CACHED_GRACE_UNTIL);
         } else {
            mutablePreferences.set(AppPreferenceKeys.CACHED_GRACE_UNTIL, StringsKt.take(graceUntil, 64));
         }
         final PreferenceKey<Long> serverTimeKey = AppPreferenceKeys.SUBSCRIPTION_SERVER_TIME_EPOCH_MS;
         final long trustedMillis = this.trustedMillis;
         long n;
         // Negative times are stored as 0. For example, -5 becomes 0 and 1700 stays 1700.
         if (trustedMillis < 0L) {
             n = 0L;
         }
         else {
             n = trustedMillis;
         }
         mutablePreferences.set(serverTimeKey, new Long(n));
         final PreferenceKey<Long> elapsedAtSyncKey = AppPreferenceKeys.SUBSCRIPTION_ELAPSED_AT_SYNC_MS;
         final long elapsedMillis = this.elapsedMillis;
         long n2;
         if (elapsedMillis < 0L) {
             n2 = 0L;
         }
         else {
             n2 = elapsedMillis;
         }
         mutablePreferences.set(elapsedAtSyncKey, new Long(n2));
         final Long n3 = (Long)mutablePreferences.get(AppPreferenceKeys.LAST_TRUSTED_NOW_EPOCH_MS);
         long n4;
         // A missing earlier value counts as 0.
         if (n3 != null) {
             n4 = n3;
         }
         else {
             n4 = 0L;
         }
         final long trustedMillis2 = this.trustedMillis;
         long trustedMillis3;
         // Keeps the larger of the stored and new values, so this writer does not move the value
         // back. With 500 stored, a new 400 keeps 500 and a new 600 replaces it. A negative
         // trustedMillis loses to the 0 default.
         if (trustedMillis2 >= n4) {
             trustedMillis3 = trustedMillis2;
         }
         else {
             trustedMillis3 = n4;
         }
         mutablePreferences.put(AppPreferenceKeys.LAST_TRUSTED_NOW_EPOCH_MS, new Long(trustedMillis3));
         final Long accessUntilMillis = this.accessUntilMillis;
         // Access is kept only if it ends after the trusted time. With trusted 1000 and until
         // 1500, all three keys get 1500. With until 1000 or less, or null, all three are removed.
         if (accessUntilMillis != null && accessUntilMillis > this.trustedMillis) {
             mutablePreferences.set(AppPreferenceKeys.SUBSCRIPTION_ACCESS_UNTIL_EPOCH_MS, accessUntilMillis);
             mutablePreferences.set(AppPreferenceKeys.OFFLINE_ACCESS_CREATE_UNTIL_EPOCH_MS, accessUntilMillis);
             mutablePreferences.set(AppPreferenceKeys.OFFLINE_ACCESS_TEST_UNTIL_EPOCH_MS, accessUntilMillis);
         } else {
             mutablePreferences.remove(AppPreferenceKeys.SUBSCRIPTION_ACCESS_UNTIL_EPOCH_MS);
             mutablePreferences.remove(AppPreferenceKeys.OFFLINE_ACCESS_CREATE_UNTIL_EPOCH_MS);
             mutablePreferences.remove(AppPreferenceKeys.OFFLINE_ACCESS_TEST_UNTIL_EPOCH_MS);
         }
         return Unit.INSTANCE;
    }
}
