// Compose join: y3.j = androidx.compose.ui.graphics.AndroidPathMeasure (a final Kotlin class): a = its android.graphics.PathMeasure, a(start, stop, dest) = getSegment with startWithMoveTo.
package y3;

public final class j {
    public final android.graphics.PathMeasure a = new android.graphics.PathMeasure();

    /** getSegment(start, stop, destination, true) */
    public final boolean a(float start, float stop, i_2 destination) {
        return a.getSegment(start, stop, destination.a, true);
    }
}
