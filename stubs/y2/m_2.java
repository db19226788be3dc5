// Compose join: y2.m_2 = the captures of material3's dialog content lambda as R8 merged them; only the two the dialog box reads: Y = its modifier, c0 = its content (l3.g_2).
package y2;

public class m_2 {
    public Object Y;
    public Object c0;
    public m_2(Object modifier, Object content) { this.Y = modifier; this.c0 = content; }
}
