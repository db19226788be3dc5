/** kotlin.jvm.functions.Function2 under the made-up name functions.Function2: a subtype of zd.Function2 and zd.e_2. */
package functions;

public interface Function2 extends zd.Function2 {
}
