// Compose join: a2.j = androidx.compose.foundation.interaction.MutableInteractionSource under its R8 name.
package a2;

public interface j extends androidx.compose.foundation.interaction.MutableInteractionSource, i_2 { }
