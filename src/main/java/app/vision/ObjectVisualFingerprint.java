/*
 * Value type bundling global features, keypoints, a foreground colour histogram, a foreground
 * coverage value and object patches. Equality, hashing and printing cover all five fields.
 */
package app.vision;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ObjectVisualFingerprint {
    public final float[] foregroundHistogram;
    public final float foregroundCoverage;
    public final ArrayList globalFeatures;
    public final Object keypoints;
    public final List objectPatches;

    public ObjectVisualFingerprint(ArrayList arrayList, List list, float[] fArr, float f, List list2) {
        super();
        this.globalFeatures = arrayList;
        // The keypoints list is kept as a plain Object, so its equals and hashCode are those of
        // the list passed in.
        this.keypoints = list;
        this.foregroundHistogram = fArr;
        this.foregroundCoverage = f;
        this.objectPatches = list2;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ObjectVisualFingerprint) {
            ObjectVisualFingerprint other = (ObjectVisualFingerprint) object;
            // The histogram is compared element by element with Arrays.equals rather than by array
            // identity, while coverage is compared with ==.
            if (this.globalFeatures.equals(other.globalFeatures) && this.keypoints.equals(other.keypoints) && Arrays.equals(this.foregroundHistogram, other.foregroundHistogram) && this.foregroundCoverage == other.foregroundCoverage && this.objectPatches.equals(other.objectPatches)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the histogram's contents, matching the content comparison in
        // equals. Fields fold in the order globalFeatures, keypoints, histogram, coverage,
        // patches.
        return this.objectPatches.hashCode() + ((Float.hashCode(this.foregroundCoverage) + (Arrays.hashCode(this.foregroundHistogram) + (this.keypoints.hashCode() + this.globalFeatures.hashCode() * 31) * 31) * 31) * 31);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the histogram values instead of the array reference.
        return "ObjectVisualFingerprint(globalFeatures=" + this.globalFeatures + ", keypoints=" + this.keypoints + ", foregroundHistogram=" + Arrays.toString(this.foregroundHistogram) + ", foregroundCoverage=" + this.foregroundCoverage + ", objectPatches=" + this.objectPatches + ")";
    }
}
