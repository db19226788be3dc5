// Compose join: c2.e1_2 = androidx.compose.foundation.layout.PaddingValues under its R8 name (a button's content padding).
package c2;

public interface e1_2 extends androidx.compose.foundation.layout.PaddingValues { }
