/** kotlin.jvm.functions.Function0 under the made-up name functions.Function0: a subtype of zd.Function0 and zd.a_2. */
package functions;

public interface Function0 extends zd.Function0 {
}
