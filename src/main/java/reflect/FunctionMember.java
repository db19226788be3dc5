/*
 * A Callable that is also a Kotlin Function and reports its modifier flags.
 */
package reflect;

import kotlin.Function;

public interface FunctionMember extends Callable, Function<Object> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
