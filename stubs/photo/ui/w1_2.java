// Compose join: photo.ui.w1_2 = Compose foundation's WindowInsets (an interface) under its R8 name, as decompiled Java types it
// (the Scaffold layout's content insets, TaggedInvoker kind 3).
package photo.ui;

public interface w1_2 extends androidx.compose.foundation.layout.WindowInsets { }
