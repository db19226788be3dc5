/** kotlin.jvm.internal.Ref.BooleanRef under its obfuscated name; R8 named its element field X. */
package kotlin.jvm.internal;

public final class z_2 implements java.io.Serializable {
    /** element */
    public boolean X;

    public z_2() {
    }

    @Override
    public String toString() {
        return String.valueOf(X);
    }
}
