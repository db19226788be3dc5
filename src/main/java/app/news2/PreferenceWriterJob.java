/*
 * A store-edit block with two variants, chosen by switching_field. Variant 0 saves the given
 * string as the installation id only when none is stored. Any other value sets the local owner id,
 * or removes it when the string is null. create makes a fresh copy with the same string and
 * variant, holding the preferences in L$0, and invoke runs that copy at once because neither
 * variant suspends.
 */
package app.news2;

import app.preference.MutablePreferences;
import app.preference.PreferenceKey;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceWriterJob extends SuspendLambda implements Function2<Object, Object, Object>
 {
     public final String $music;
     public Object L$0;
     public final int switching_field;

      /**
       * switching_field picks the variant, and $music is the string that variant writes.
       */
      public PreferenceWriterJob(final String $music, final Continuation continuation, final int switching_field) {
         super(2, continuation);
          this.$music = $music;
          this.switching_field = switching_field;
     }

     @Override
     public final Continuation create(final Object l$0, final Continuation continuation) {
         final int switching_field = this.switching_field;
         switch (switching_field) {
         	case 0: {
             final PreferenceWriterJob preferenceWriterJob = new PreferenceWriterJob(this.$music, continuation, 0);
             preferenceWriterJob.L$0 = l$0;
             return preferenceWriterJob;
         }
        default: {
         // Any non-zero variant is copied as 1, and invokeSuspend handles every non-zero value the
         // same way.
         final PreferenceWriterJob preferenceWriterJob2 = new PreferenceWriterJob(this.$music, continuation, 1);
         preferenceWriterJob2.L$0 = l$0;
         return preferenceWriterJob2;
     	    }
     }
     }

     public final Object invoke(final Object o, final Object o2) {
         Object invokeSuspend = null;
         final int switching_field = this.switching_field;
         switch (switching_field) 
         {        
        case 0: {
         // Both branches require the first argument to be MutablePreferences; anything else fails
         // the cast.
         invokeSuspend = ((PreferenceWriterJob)this.create((MutablePreferences)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
         break;
         }
            
     default: {
         invokeSuspend = ((PreferenceWriterJob)this.create((MutablePreferences)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
     	break;
     }
     }
         return invokeSuspend;
     }

     @Override
     public final Object invokeSuspend(final Object o) {
         switch (switching_field)
         {
        case 0: 
         IntrinsicsKt.getCOROUTINE_SUSPENDED();
         // Rethrows if the incoming result carries a failure. The Unit that invoke passes goes
         // through.
         ResultKt.throwOnFailure(o);
         final MutablePreferences mutablePreferences = (MutablePreferences)this.L$0;
         final PreferenceKey<String> installationId = AppPreferenceKeys.INSTALLATION_ID;
         // Only fills an empty slot. For example, with "a" stored, a call with "b" leaves "a".
         if (mutablePreferences.get(installationId) == null) {
             mutablePreferences.set(installationId, this.$music);
         }
         return Unit.INSTANCE;

         default:
             IntrinsicsKt.getCOROUTINE_SUSPENDED();
             ResultKt.throwOnFailure(o);
             final MutablePreferences mutablePreferences2 = (MutablePreferences)this.L$0;
             final String $music = this.$music;
             // null removes the key; any other string is stored as given.
             if ($music == null) {
                mutablePreferences2.remove(AppPreferenceKeys.LOCAL_OWNER_ID);
            } else {
                 mutablePreferences2.set(AppPreferenceKeys.LOCAL_OWNER_ID, $music);
             }
              return Unit.INSTANCE;
     }
     }
 }
