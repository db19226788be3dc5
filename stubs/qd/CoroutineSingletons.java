// Made-up name of kotlin.coroutines.intrinsics.CoroutineSingletons; subtype of its other name qd.a_2, same marker object.
package qd;

public interface CoroutineSingletons extends a_2 {
    CoroutineSingletons COROUTINE_SUSPENDED = suspendedAs_CoroutineSingletons();

    static CoroutineSingletons suspendedAs_CoroutineSingletons() {
        try {
            return (CoroutineSingletons) a_2.marker(CoroutineSingletons.class).invokeExact();
        } catch (Throwable t) {
            throw new ExceptionInInitializerError(t);
        }
    }
}
