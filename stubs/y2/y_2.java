// Compose join: y2.y_2 = material3's CheckDrawingCache (internal): the check path, its measure and the path drawn.
package y2;

public final class y_2 {
    public final y3.i_2 a = new y3.i_2();
    public final y3.j b = new y3.j();
    public final y3.i_2 c = new y3.i_2();
}
