/** kotlin.jvm.functions.Function0 under the made-up name functions.Action: a subtype of functions.Function0, zd.Function0 and zd.a_2. */
package functions;

public interface Action extends Function0 {
}
