/** kotlin.jvm.functions.Function0 under its obfuscated name; no type parameter (the code uses it raw), so it is Function0<Object>; also a kotlin.Function (ld.f_2). */
package zd;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, ld.f_2 {
}
