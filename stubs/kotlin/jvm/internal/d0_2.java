/** kotlin.jvm.internal.Ref.ObjectRef under its obfuscated name; R8 named its element field X. */
package kotlin.jvm.internal;

public final class d0_2 implements java.io.Serializable {
    /** element */
    public Object X;

    public d0_2() {
    }

    @Override
    public String toString() {
        return String.valueOf(X);
    }
}
