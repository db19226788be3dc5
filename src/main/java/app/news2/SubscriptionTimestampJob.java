/*
 * An edit block that writes one long, $timestamp, in one of three variants chosen by
 * switching_field. Variant 0 stores it as the last update-check time, with negatives stored as 0.
 * Variant 1 stores it as the last trusted time as given. Any other variant hands it to a
 * TimedStateValue's fieldWriter instead of the preferences. create copies the block with the same
 * timestamp and variant, holding the target in L$0, and invoke runs that copy at once because no
 * variant suspends.
 */
package app.news2;

import camera.session.StateFieldWriter;
import camera.session.TimedStateValue;
import app.preference.MutablePreferences;
import app.preference.PreferenceKey;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubscriptionTimestampJob extends SuspendLambda implements Function2<Object, Object, Object>
 {
     public final long $timestamp;
     public Object L$0;
     public final int switching_field;

      /**
       * n is the timestamp every variant writes, and switching_field picks where it goes.
       */
      public SubscriptionTimestampJob(final long n, final Continuation continuation, final int switching_field) {
         super(2, continuation);
          this.$timestamp = n;
          this.switching_field = switching_field;
     }

     @Override
     public final Continuation create(final Object l$0, final Continuation continuation) {
         final int switching_field = this.switching_field;
         switch (switching_field) {
            
         case 0: {
               final SubscriptionTimestampJob subscriptionTimestampJob = new SubscriptionTimestampJob(this.$timestamp, continuation, switching_field);
               subscriptionTimestampJob.L$0 = l$0;
               return subscriptionTimestampJob;
         }
         default: {
         // Variants other than 0 and 1 are copied as 2; 0 and 1 are kept as given.
         final SubscriptionTimestampJob subscriptionTimestampJob2 = new SubscriptionTimestampJob(this.$timestamp, continuation, 2);
         subscriptionTimestampJob2.L$0 = l$0;
         return subscriptionTimestampJob2;
     }
        case 1: {
         final SubscriptionTimestampJob subscriptionTimestampJob3 = new SubscriptionTimestampJob(this.$timestamp, continuation, switching_field);
         subscriptionTimestampJob3.L$0 = l$0;
         return subscriptionTimestampJob3;
         }
     }
     }

     public final Object invoke(final Object o, final Object o2) {
         Object invokeSuspend = null;
         final int switching_field = this.switching_field;
         switch (switching_field) {
         	default: {
         	  // Variants other than 0 and 1 expect a TimedStateValue; passing preferences here
         	  // fails the cast with a ClassCastException.
         	  invokeSuspend = ((SubscriptionTimestampJob)this.create((TimedStateValue)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
             break;
             }
             case 0: {
                 invokeSuspend = ((SubscriptionTimestampJob)this.create((MutablePreferences)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                 break;
             }
         
         case 1: {
             invokeSuspend = ((SubscriptionTimestampJob)this.create((MutablePreferences)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
         	break;
         }
         }
         return invokeSuspend;
     }

     @Override
     public final Object invokeSuspend(final Object o) {
         final int switching_field = this.switching_field;
         switch (switching_field) {
         	case 0: {
            
             IntrinsicsKt.getCOROUTINE_SUSPENDED();
             ResultKt.throwOnFailure(o);

             final MutablePreferences mutablePreferences = (MutablePreferences)this.L$0;
             final PreferenceKey<Long> lastAppUpdateCheck = AppPreferenceKeys.LAST_APP_UPDATE_CHECK_EPOCH_MS;
             final long $timestamp = this.$timestamp;
             long n;
             // For example, -1 is stored as 0 and 42 stays 42.
             if ($timestamp < 0L) {
                 n = 0L;
             }
             else {
                 n = $timestamp;
             }
             mutablePreferences.set(lastAppUpdateCheck, new Long(n));
             return Unit.INSTANCE;}
             default: {

             IntrinsicsKt.getCOROUTINE_SUSPENDED();
             ResultKt.throwOnFailure(o);
             final StateFieldWriter fieldWriter = ((TimedStateValue)this.L$0).fieldWriter;
             // Writes the unclamped timestamp under the writer's own key.
             fieldWriter.write(fieldWriter.key, this.$timestamp, 1);
             return Unit.INSTANCE;
         }
         case 1: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
             ResultKt.throwOnFailure(o);
             final MutablePreferences mutablePreferences2 = (MutablePreferences)this.L$0;
             // Sets the value outright, so unlike SubscriptionCacheWriter it can lower it. For
             // example, with 500 stored, writing 400 leaves 400.
             mutablePreferences2.set(AppPreferenceKeys.LAST_TRUSTED_NOW_EPOCH_MS, new Long(this.$timestamp));
             return Unit.INSTANCE;
         }
     }
     }
 }
