/*
 * Value object for a byte range reported by a server. It holds the first and last byte positions,
 * both inclusive, and the full resource length, and bases equality, hashing and the readable form
 * on all three fields.
 */
package app.update;

import app.camera.BuilderUtilsKt;
import text.StringUtils;

public final class ContentRange {
   public final long start;
   public final long endInclusive;
   public final long total;

   /**
    * Stores the values exactly as given, without checks. ContentRangeParser only creates ranges
    * where 0 ≤ start ≤ endInclusive < total.
    */
   public ContentRange(long start, long endInclusive, long total) {
      this.start = start;
      this.endInclusive = endInclusive;
      this.total = total;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ContentRange)) {
         return false;
      } else {
         ContentRange range = (ContentRange)other;
         if (this.start != range.start) {
            return false;
         } else if (this.endInclusive != range.endInclusive) {
            return false;
         } else {
            return this.total == range.total;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the same three fields that equals compares, so equal ranges hash alike. combineHash
      // folds in start's hash times 31 and endInclusive, and total's hash is then added.
      return Long.hashCode(this.total) + BuilderUtilsKt.combineHash(Long.hashCode(this.start) * 31, 31, this.endInclusive);
   }

   @Override
   public final String toString() {
      return StringUtils.newBuilder("ContentRange(start=", this.start, ", endInclusive=").append(this.endInclusive).append(", total=").append(this.total).append(")").toString();
   }
}
