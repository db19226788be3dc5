/** kotlin.jvm.functions.Function3 under the made-up name functions.Function3: a subtype of zd.Function3 and zd.f_2. */
package functions;

public interface Function3 extends zd.Function3 {
}
