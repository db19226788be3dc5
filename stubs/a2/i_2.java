// Compose join: a2.i_2 = androidx.compose.foundation.interaction.InteractionSource under its R8 name (a switch's, as ObjectTrackCallback types it).
package a2;

public interface i_2 extends androidx.compose.foundation.interaction.InteractionSource { }
