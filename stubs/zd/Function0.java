/** kotlin.jvm.functions.Function0 under the made-up name zd.Function0: a subtype of zd.a_2. */
package zd;

public interface Function0 extends a_2 {
}
