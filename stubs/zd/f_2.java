/** kotlin.jvm.functions.Function3 under its obfuscated name; no type parameters (the code uses it raw), so it is Function3<Object, Object, Object, Object>; also a kotlin.Function (ld.f_2). */
package zd;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, ld.f_2 {
}
