/*
 * Immutable value pairing a pixel position with two float scores, foreground and quality.
 * Equality, hashing and the text form all cover the four fields.
 */
package app.vision;

public final class KeypointCandidate {
    public final int x;
    public final int y;
    public final float foreground;
    public final float quality;

    public KeypointCandidate(int x, int y, float foreground, float quality) {
        this.x = x;
        this.y = y;
        this.foreground = foreground;
        this.quality = quality;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeypointCandidate)) {
            return false;
        }
        KeypointCandidate candidate = (KeypointCandidate) other;
        if (this.x != candidate.x) {
            return false;
        }
        if (this.y != candidate.y) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which matches
        // Float.hashCode, so equal candidates hash alike.
        if (Float.compare(this.foreground, candidate.foreground) != 0) {
            return false;
        }
        return Float.compare(this.quality, candidate.quality) == 0;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in the order x, y, foreground, quality.
        return Float.hashCode(this.quality) + ((Float.hashCode(this.foreground) + ((Integer.hashCode(this.y) + (Integer.hashCode(this.x) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "KeypointCandidate(x=" + this.x + ", y=" + this.y + ", foreground=" + this.foreground + ", quality=" + this.quality + ")";
    }
}
