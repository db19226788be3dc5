/** kotlin.jvm.functions.Function1 under its obfuscated name; no type parameters (the code uses it raw), so it is Function1<Object, Object>; also a kotlin.Function (ld.f_2). */
package zd;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object>, ld.f_2 {
}
