/** kotlin.jvm.functions.Function6 under its obfuscated name (arity inferred from the zd naming order; the code only stores and passes it); no type parameters, as the code uses it raw. */
package zd;

public interface i_2 extends kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object>, ld.f_2 {
}
