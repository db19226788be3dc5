// Made-up name of kotlin.coroutines.intrinsics.CoroutineSingletons; subtype of qd.CoroutineSingletons and qd.a_2, same marker object.
package intrinsics;

public interface CoroutineSingletons extends qd.CoroutineSingletons {
    CoroutineSingletons COROUTINE_SUSPENDED = suspendedAs_intrinsics();

    static CoroutineSingletons suspendedAs_intrinsics() {
        try {
            return (CoroutineSingletons) qd.a_2.marker(CoroutineSingletons.class).invokeExact();
        } catch (Throwable t) {
            throw new ExceptionInInitializerError(t);
        }
    }
}
