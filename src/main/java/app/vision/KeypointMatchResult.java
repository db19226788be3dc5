/*
 * Immutable value describing how well two sets of keypoints matched: an accepted flag, three match
 * counts and two average distances. Equality, hashing and text output all cover exactly these six
 * fields.
 */
package app.vision;

import app.strings.StringUtils;

public final class KeypointMatchResult {
   public final boolean accepted;
   public final int good;
   public final int salient;
   public final int strong;
   public final float averageDistance;
   public final float averageColorDistance;

   /**
    * The parameters put the distances first and the flag last, which differs from the field order,
    * so callers must follow the constructor rather than the declarations.
    */
   public KeypointMatchResult(float averageDistance, float averageColorDistance, int good, int salient, int strong, boolean accepted) {
      this.accepted = accepted;
      this.good = good;
      this.salient = salient;
      this.strong = strong;
      this.averageDistance = averageDistance;
      this.averageColorDistance = averageColorDistance;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KeypointMatchResult)) {
         return false;
      } else {
         KeypointMatchResult result = (KeypointMatchResult)other;
         if (this.accepted != result.accepted) {
            return false;
         } else if (this.good != result.good) {
            return false;
         } else if (this.salient != result.salient) {
            return false;
         } else if (this.strong != result.strong) {
            return false;
         } else if (Float.compare(this.averageDistance, result.averageDistance) != 0) {
            return false;
         } else {
            return Float.compare(this.averageColorDistance, result.averageColorDistance) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash folds in the fields in declaration order with multiplier 31, starting from the
      // accepted flag. The last field is added without a further multiply.
      int hash = Boolean.hashCode(this.accepted) * 31;
      hash = StringUtils.hashInt(this.good, hash, 31);
      hash = StringUtils.hashInt(this.salient, hash, 31);
      hash = StringUtils.hashInt(this.strong, hash, 31);
      hash = StringUtils.hashFloat(this.averageDistance, hash, 31);
      return Float.hashCode(this.averageColorDistance) + hash;
   }

   @Override
   public final String toString() {
      // The text label reads ObjectKeypointMatchResult rather than the class name, which matters
      // when searching logs for this output.
      return "ObjectKeypointMatchResult(accepted=" + this.accepted + ", good=" + this.good + ", salient=" + this.salient + ", strong=" + this.strong + ", averageDistance=" + this.averageDistance + ", averageColorDistance=" + this.averageColorDistance + ")";
   }
}
