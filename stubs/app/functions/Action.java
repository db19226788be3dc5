/** kotlin.jvm.functions.Function0 under the made-up name app.functions.Action (the first commit's actions with no argument): a subtype of zd.a_2. */
package app.functions;

public interface Action extends zd.a_2 {
}
