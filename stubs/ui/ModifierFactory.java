// Compose join: ui.ModifierFactory = androidx.compose.ui.Modifier.Companion as the renamed files name it: Default = the Modifier companion (r3.m_2.a).
package ui;
public final class ModifierFactory {
    private ModifierFactory() {}
    public static final r3.m_2 Default = r3.m_2.a;
}
