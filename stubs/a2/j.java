// Compose join: a2.j = androidx.compose.foundation.interaction.MutableInteractionSource under its R8 name; c is its tryEmit.
package a2;

public interface j extends androidx.compose.foundation.interaction.MutableInteractionSource, i_2 {
    default void c(Object interaction) {
        tryEmit((androidx.compose.foundation.interaction.Interaction) interaction);
    }
}
