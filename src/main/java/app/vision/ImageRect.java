/*
 * Immutable pixel rectangle with value equality, used to derive a square crop region around its
 * centre. scaledCropRect sizes the square from the larger side, then limits its origin by the two
 * bounds it is given.
 */
package app.vision;

public final class ImageRect {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public ImageRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Квадрат вокруг центра со стороной (2 * scale + 1) * max(ширина, высота), прижатый к границам изображения. */
    public final ImageRect scaledCropRect(float scale, int cropRatio, int outMax) {
        // minSize is passed as the lower limit for the side. Example: a 10x20 rect with scale 1
        // gives (2*1+1)*20 = 60 as the raw side.
        int minSize = 24;
        int rawSize = be.a_2.d0((2.0f * scale + 1.0f)
                * (Math.max(this.getWidth(), this.getHeight())));
        int cropSize = za.f_2.j(rawSize, minSize, Math.min(cropRatio, outMax));
        float centerX = (this.left + this.right)
                / 2.0f;
        int cropLeft = be.a_2.d0(centerX);
        float centerY = (this.top + this.bottom) / 2.0f;
        int cropTop = be.a_2.d0(centerY);
        // An odd side such as 61 gives halfSize 30, so the extra pixel lands on the right and
        // bottom edges.
        int halfSize = cropSize / 2;
        // cropRatio serves as the horizontal limit and outMax as the vertical one, since cropLeft
        // is bounded by cropRatio - cropSize and cropTop by outMax - cropSize.
        cropLeft = za.f_2.j(cropLeft - halfSize, 0, cropRatio - cropSize);
        cropTop = za.f_2.j(cropTop - halfSize, 0, outMax - cropSize);
        return new ImageRect(cropLeft, cropTop, cropLeft + cropSize, cropTop + cropSize);
    }

    public final int getHeight() {
        return this.bottom - this.top;
    }

    /**
     * No ordering of the edges is enforced, so width and height go negative when right < left or
     * bottom < top.
     */
    public final int getWidth() {
        return this.right - this.left;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageRect)) {
            return false;
        }
        ImageRect rect = (ImageRect) other;
        if (this.left != rect.left) {
            return false;
        }
        if (this.top != rect.top) {
            return false;
        }
        if (this.right != rect.right) {
            return false;
        }
        return this.bottom == rect.bottom ? true : false;
    }

    public int hashCode() {
        return Integer.hashCode(this.bottom) + ((Integer.hashCode(this.right) + ((Integer.hashCode(this.top) + (Integer.hashCode(this.left) * 31)) * 31)) * 31);
    }

    public String toString() {
        return "ImageRect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
