/** kotlin.jvm.functions.Function4 under the made-up name functions.ComposableRoute: a subtype of zd.g_2. */
package functions;

public interface ComposableRoute extends zd.g_2 {
}
