/*
 * Update state carrying the version code being downloaded and a progress percent. Both fields
 * drive equality, hashing and the Downloading(...) text form.
 */
package app.update;

import text.StringUtils;

public final class DownloadingState implements UpdateState {
   public final int versionCode;
   public final int percent;

   public DownloadingState(int versionCode, int percent) {
      this.versionCode = versionCode;
      this.percent = percent;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadingState)) {
         return false;
      } else {
         DownloadingState state = (DownloadingState)other;
         if (this.versionCode != state.versionCode) {
            return false;
         } else {
            return this.percent == state.percent;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so versionCode 3 and percent 50 hash to 3 * 31
      // + 50 = 143.
      return Integer.hashCode(this.versionCode) * 31 + Integer.hashCode(this.percent);
   }

   @Override
   public final String toString() {
      return StringUtils.concat("Downloading(versionCode=", this.versionCode, ", percent=", this.percent, ")");
   }
}
