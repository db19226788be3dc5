// Compose join: c2.x0_2 = androidx.compose.foundation.layout.LayoutWeightElement (Modifier.weight(weight, fill)) as decompiled code builds it: an r3.p_2 holding the real element.
package c2;
public final class x0_2 extends r3.p_2 {
    public x0_2(float weight, boolean fill) { super(new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill)); }
}
