/*
 * Immutable result of a patch match: whether it was accepted, two counts and two best scores, with
 * value equality over all five fields.
 */
package app.vision;

public final class ObjectPatchMatchResult {
    public final boolean accepted;
    public final int acceptedPatches;
    public final float bestForegroundOverlap;
    public final float bestTotal;
    public final int strong;

    /**
     * Argument order is accepted, acceptedPatches, strong, bestForegroundOverlap, bestTotal.
     */
    public ObjectPatchMatchResult(boolean z, int i, int i2, float f, float f2) {
        this.accepted = z;
        this.acceptedPatches = i;
        this.strong = i2;
        this.bestForegroundOverlap = f;
        this.bestTotal = f2;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ObjectPatchMatchResult)) {
            return false;
        }
        ObjectPatchMatchResult other = (ObjectPatchMatchResult) object;
        if (this.accepted != other.accepted) {
            return false;
        }
        if (this.acceptedPatches != other.acceptedPatches) {
            return false;
        }
        if (this.strong != other.strong) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the Float.hashCode used below.
        if (Float.compare(this.bestForegroundOverlap, other.bestForegroundOverlap) != 0) {
            return false;
        }
        return Float.compare(this.bestTotal, other.bestTotal) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order accepted, acceptedPatches, strong, bestForegroundOverlap,
        // bestTotal, multiplying by 31 at each step.
        return Float.hashCode(this.bestTotal) + ((Float.hashCode(this.bestForegroundOverlap) + ((Integer.hashCode(this.strong) + ((Integer.hashCode(this.acceptedPatches) + (Boolean.hashCode(this.accepted) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "ObjectPatchMatchResult(accepted=" + this.accepted + ", acceptedPatches=" + this.acceptedPatches + ", strong=" + this.strong + ", bestForegroundOverlap=" + this.bestForegroundOverlap + ", bestTotal=" + this.bestTotal + ")";
    }
}
