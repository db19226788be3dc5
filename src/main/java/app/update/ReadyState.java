/*
 * Update state naming only the version code that is ready. Two instances are equal exactly when
 * their codes match, and the hash is the code itself, so equal states always hash alike.
 */
package app.update;

import text.StringUtils;

public final class ReadyState implements UpdateState {
   public final int versionCode;

   public ReadyState(int versionCode) {
      this.versionCode = versionCode;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReadyState)) {
         return false;
      } else {
         return this.versionCode == ((ReadyState)other).versionCode;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.versionCode);
   }

   @Override
   public final String toString() {
      return StringUtils.concat("Ready(versionCode=", this.versionCode, ")");
   }
}
