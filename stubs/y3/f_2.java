// Declaration: y3.f_2 is Compose's ImageBitmap; a holder of the real one (Java code keeps it in typed fields), compared by the image it holds.
package y3;

import androidx.compose.ui.graphics.ImageBitmap;

public final class f_2 implements join.Held {
    public final ImageBitmap image;

    public f_2(ImageBitmap image) {
        this.image = image;
    }

    /** AndroidImageBitmap(bitmap), as decompiled code builds it from a Bitmap. */
    public f_2(android.graphics.Bitmap bitmap) {
        this(androidx.compose.ui.graphics.AndroidImageBitmap_androidKt.asImageBitmap(bitmap));
    }

    @Override
    public Object held() {
        return image;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).image.equals(image);
    }

    @Override
    public int hashCode() {
        return image.hashCode();
    }

    @Override
    public String toString() {
        return "ImageBitmap(" + image.getWidth() + "x" + image.getHeight() + ")";
    }
}
