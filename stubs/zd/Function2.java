/** kotlin.jvm.functions.Function2 under the made-up name zd.Function2: a subtype of zd.e_2. */
package zd;

public interface Function2 extends e_2 {
}
