/*
 * Update state for a version code under verification. Equality and hash depend only on that code,
 * and it prints as Verifying(...).
 */
package app.update;

import text.StringUtils;

public final class VerifyingState implements UpdateState {
   public final int versionCode;

   public VerifyingState(int versionCode) {
      this.versionCode = versionCode;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerifyingState)) {
         return false;
      } else {
         return this.versionCode == ((VerifyingState)other).versionCode;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the code itself, so code 12 hashes to 12, in line with equals.
      return Integer.hashCode(this.versionCode);
   }

   @Override
   public final String toString() {
      return StringUtils.concat("Verifying(versionCode=", this.versionCode, ")");
   }
}
