/** kotlin.jvm.functions.Function7 under its obfuscated name (arity inferred from the zd naming order; only CombinedListener names it); no type parameters, as the code uses it raw. */
package zd;

public interface j extends kotlin.jvm.functions.Function7<Object, Object, Object, Object, Object, Object, Object, Object>, ld.f_2 {
}
