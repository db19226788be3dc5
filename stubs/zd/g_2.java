/** kotlin.jvm.functions.Function4 under its obfuscated name; R8 named its invoke f (either method may be implemented, the other forwards to it); no type parameters, as the code uses it raw. */
package zd;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>, ld.f_2 {
    /** invoke under its obfuscated name. */
    default Object f(Object p1, Object p2, Object p3, Object p4) {
        return invoke(p1, p2, p3, p4);
    }

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return f(p1, p2, p3, p4);
    }
}
