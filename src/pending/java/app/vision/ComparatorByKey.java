/*
 * Comparator whose kind picks the type and field being compared. Kinds 0, 2 and 4 use
 * ObjectPatchFingerprint quality, kind 1 uses KeypointCandidate quality and kind 3 uses
 * ObjectKeypoint salience. Any other kind uses the quality of the fingerprint in a Holder's second
 * slot. Each branch passes the second object's value before the first's, reversing the argument
 * order.
 */
package app.vision;

import app.lang.Holder;
import app.recording.RecordingScreenLayout;
import java.util.Comparator;

public final class ComparatorByKey implements Comparator {
   public final int kind;

   public ComparatorByKey(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 0:
            // Objects of the wrong type for the kind fail with ClassCastException during the
            // comparison.
            return RecordingScreenLayout.compareValues(((ObjectPatchFingerprint)second).quality, ((ObjectPatchFingerprint)first).quality);
         case 1:
            return RecordingScreenLayout.compareValues(((KeypointCandidate)second).quality, ((KeypointCandidate)first).quality);
         case 2:
            return RecordingScreenLayout.compareValues(((ObjectPatchFingerprint)second).quality, ((ObjectPatchFingerprint)first).quality);
         case 3:
            return RecordingScreenLayout.compareValues(((ObjectKeypoint)second).salience, ((ObjectKeypoint)first).salience);
         case 4:
            return RecordingScreenLayout.compareValues(((ObjectPatchFingerprint)second).quality, ((ObjectPatchFingerprint)first).quality);
         default:
            return RecordingScreenLayout.compareValues(((ObjectPatchFingerprint)((Holder)second).second).quality, ((ObjectPatchFingerprint)((Holder)first).second).quality);
      }
   }
}
