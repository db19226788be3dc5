/** kotlin.Function (the base of every FunctionN) under its obfuscated name; no type parameter (the code uses it raw), so it is kotlin.Function<Object>. */
package ld;

public interface f_2 extends kotlin.Function<Object> {
}
