package reflect;

import core.Member;

/**
 * Callable member that also reports modifiers such as inline, infix and suspend.
 */
public interface FunctionMember extends Callable, Member {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
