/** kotlin.jvm.functions.Function5 under its obfuscated name (arity inferred from the zd naming order; only CombinedListener names it); no type parameters, as the code uses it raw. */
package zd;

public interface h_2 extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object>, ld.f_2 {
}
