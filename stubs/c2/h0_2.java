// Compose join: c2.h0_2 = androidx.compose.foundation.layout.FillElement (fillMaxWidth/fillMaxSize elements) as decompiled code types it: an r3.p_2 holding the real modifier.
package c2;
public final class h0_2 extends r3.p_2 {
    public h0_2(androidx.compose.ui.Modifier real) { super(real); }
}
