// Obfuscated name of kotlin.coroutines.intrinsics.CoroutineSingletons; COROUTINE_SUSPENDED is the real marker object.
package qd;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The real enum is final, so this interface only names it. The field holds the real
 * COROUTINE_SUSPENDED object under this interface type: the JVM treats interface types like
 * Object when values are stored and compared, and explicitCastArguments does not cast to an
 * interface, so callers' `==` tests and returns see the very object the library returns.
 */
public interface a_2 {
    a_2 COROUTINE_SUSPENDED = suspendedAs_a_2();

    /** The real marker as any interface type, without a cast. */
    static MethodHandle marker(Class<?> type) {
        return MethodHandles.explicitCastArguments(
                MethodHandles.constant(Object.class, kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED),
                MethodType.methodType(type));
    }

    static a_2 suspendedAs_a_2() {
        try {
            return (a_2) marker(a_2.class).invokeExact();
        } catch (Throwable t) {
            throw new ExceptionInInitializerError(t);
        }
    }
}
