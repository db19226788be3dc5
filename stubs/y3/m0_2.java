// Compose join: y3.m0_2 = androidx.compose.ui.graphics.Shape under its R8 name (a button's shape, as ParameterizedComposable types it).
package y3;

public interface m0_2 extends androidx.compose.ui.graphics.Shape { }
