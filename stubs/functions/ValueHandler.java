/** kotlin.jvm.functions.Function1 under the made-up name functions.ValueHandler: a subtype of functions.Function1, zd.Function1 and zd.c_2. */
package functions;

public interface ValueHandler extends Function1 {
}
