// Compose join: vector.PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder (final) as the renamed files use it: a holder forwarding the path commands; nodes = the real builder's node list (the same live list).
package vector;

import java.util.List;

public final class PathBuilder implements join.Held {
    public final androidx.compose.ui.graphics.vector.PathBuilder real = new androidx.compose.ui.graphics.vector.PathBuilder();
    /** the real builder's nodes (getNodes() returns its own list, so it stays current) */
    public final List<androidx.compose.ui.graphics.vector.PathNode> nodes = real.getNodes();
    /** R8 kept an unused int parameter on the constructor */
    public PathBuilder(int unused) {}
    @Override public Object held() { return real; }
    public PathBuilder moveTo(float x, float y) { real.moveTo(x, y); return this; }
    public PathBuilder lineTo(float x, float y) { real.lineTo(x, y); return this; }
    public PathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { real.curveTo(x1, y1, x2, y2, x3, y3); return this; }
    public PathBuilder curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3); return this; }
    public PathBuilder verticalLineTo(float y) { real.verticalLineTo(y); return this; }
    public PathBuilder verticalLineToRelative(float dy) { real.verticalLineToRelative(dy); return this; }
    public PathBuilder horizontalLineToRelative(float dx) { real.horizontalLineToRelative(dx); return this; }
    public PathBuilder close() { real.close(); return this; }
}
