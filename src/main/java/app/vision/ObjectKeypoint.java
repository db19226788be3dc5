/*
 * Value for one detected keypoint: its integer pixel position, a salience score, an RGB color and
 * a descriptor stored as a long array. Equality and hashing compare the descriptor by content
 * rather than by reference, so two keypoints built from equal arrays match.
 */
package app.vision;

import app.strings.StringUtils;
import java.util.Arrays;

public final class ObjectKeypoint {
   public final int x;
   public final int y;
   public final float salience;
   public final float red;
   public final float green;
   public final float blue;
   public final long[] descriptor;

   public ObjectKeypoint(int x, int y, float salience, float red, float green, float blue, long[] descriptor) {
      this.x = x;
      this.y = y;
      this.salience = salience;
      this.red = red;
      this.green = green;
      this.blue = blue;
      // The array is kept as passed in, so a caller that later changes it also changes this
      // keypoint's equals and hashCode results.
      this.descriptor = descriptor;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ObjectKeypoint)) {
         return false;
      }
      ObjectKeypoint keypoint = (ObjectKeypoint)other;
      return this.x == keypoint.x && this.y == keypoint.y && this.salience == keypoint.salience && this.red == keypoint.red && this.green == keypoint.green && this.blue == keypoint.blue && Arrays.equals(this.descriptor, keypoint.descriptor);
   }

   @Override
   public final int hashCode() {
      // The position seeds the hash. For example, x=2 and y=3 give (2*31+3)*31 = 2015 before the
      // float fields are folded in.
      int hash = (this.x * 31 + this.y) * 31;
      hash = StringUtils.hashFloat(this.salience, hash, 31);
      hash = StringUtils.hashFloat(this.red, hash, 31);
      hash = StringUtils.hashFloat(this.green, hash, 31);
      hash = StringUtils.hashFloat(this.blue, hash, 31);
      return hash + Arrays.hashCode(this.descriptor);
   }

   @Override
   public final String toString() {
      // Arrays.toString prints the descriptor's elements, for example [1, 2], instead of the
      // array's identity.
      String descriptorText = Arrays.toString(this.descriptor);
      StringBuilder builder = StringUtils.startBuilder("ObjectKeypoint(x=", this.x, ", y=", this.y, ", salience=");
      builder.append(this.salience);
      builder.append(", red=");
      builder.append(this.red);
      builder.append(", green=");
      builder.append(this.green);
      builder.append(", blue=");
      builder.append(this.blue);
      builder.append(", descriptor=");
      builder.append(descriptorText);
      builder.append(")");
      return builder.toString();
   }
}
