// Compose join: a3.r_2 = material3's ShapeKeyTokens (internal) as decompiled code names it; only c = CornerFull is used.
package a3;

public final class r_2 {
    public final String name;
    private r_2(String name) { this.name = name; }
    /** ShapeKeyTokens.CornerFull */
    public static final r_2 c = new r_2("CornerFull");
}
