/** kotlin.jvm.functions.Function3 under the made-up name zd.Function3: a subtype of zd.f_2. */
package zd;

public interface Function3 extends f_2 {
}
