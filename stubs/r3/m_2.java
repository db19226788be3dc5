// Compose join: r3.m_2 = androidx.compose.ui.Modifier.Companion as decompiled code types it (a = the instance; a subtype of r3.p_2).
package r3;
public final class m_2 extends p_2 {
    public static final m_2 a = new m_2();
    private m_2() { super(androidx.compose.ui.Modifier.Companion); }
}
