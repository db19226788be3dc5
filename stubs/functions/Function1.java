/** kotlin.jvm.functions.Function1 under the made-up name functions.Function1: a subtype of zd.Function1 and zd.c_2. */
package functions;

public interface Function1 extends zd.Function1 {
}
