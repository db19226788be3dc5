// Compose join: modifier.ModifierRoot = androidx.compose.ui.Modifier.Companion as the renamed files name it (INSTANCE, EMPTY).
package modifier;
public final class ModifierRoot {
    private ModifierRoot() {}
    public static final r3.m_2 INSTANCE = r3.m_2.a;
    public static final r3.m_2 EMPTY = r3.m_2.a;
}
