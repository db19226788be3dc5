/** kotlin.reflect.KFunction under its obfuscated name (raw, no type parameter: the code uses it only raw, and FunctionReference implements it raw). */
package fe;

public interface f_2 extends kotlin.reflect.KFunction {
}
