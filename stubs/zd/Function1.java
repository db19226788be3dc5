/** kotlin.jvm.functions.Function1 under the made-up name zd.Function1: a subtype of zd.c_2. */
package zd;

public interface Function1 extends c_2 {
}
