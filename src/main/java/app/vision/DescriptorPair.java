/*
 * Immutable value holding two integer offset points. ColorHistogram builds 256 of them, with each
 * coordinate in -15..16 because (r & 31) - 15 spans 0-15 to 31-15. Equality and hashing cover all
 * four coordinates.
 */
package app.vision;

public final class DescriptorPair {
    public final int x1;
    public final int x2;
    public final int y1;
    public final int y2;

    /**
     * Arguments are taken as x1, y1, x2, y2, which differs from the order the fields are declared
     * in.
     */
    public DescriptorPair(int n, int n2, int n3, int n4) {
        super();
        this.x1 = n;
        this.y1 = n2;
        this.x2 = n3;
        this.y2 = n4;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DescriptorPair)) {
            return false;
        }
        DescriptorPair other = (DescriptorPair) object;
        if (this.x1 != other.x1) {
            return false;
        }
        if (this.y1 != other.y1) {
            return false;
        }
        if (this.x2 != other.x2) {
            return false;
        }
        if (this.y2 != other.y2) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds x1, y1, x2, y2 in that order with multiplier 31, covering the same fields that
        // equals checks.
        int n = 31 * Integer.hashCode(this.x1) + Integer.hashCode(this.y1);
        n = 31 * n + Integer.hashCode(this.x2);
        return 31 * n + Integer.hashCode(this.y2);
    }

    @Override
    public String toString() {
        return "DescriptorPair(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ")";
    }
}
