/** kotlin.jvm.functions.Function2 under its obfuscated name; no type parameters (the code uses it raw), so it is Function2<Object, Object, Object>; also a kotlin.Function (ld.f_2). */
package zd;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, ld.f_2 {
}
