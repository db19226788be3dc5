/** Declaration: kotlin.Function (the marker a KFunction extends) under the made-up name core.Member. */
package core;

public interface Member extends kotlin.Function<Object> {
}
