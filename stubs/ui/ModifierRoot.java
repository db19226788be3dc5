// Compose join: ui.ModifierRoot = androidx.compose.ui.Modifier.Companion as the renamed files name it: INSTANCE = the companion (r3.m_2.a).
package ui;
public final class ModifierRoot {
    private ModifierRoot() {}
    public static final r3.m_2 INSTANCE = r3.m_2.a;
}
