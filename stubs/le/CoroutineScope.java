// Made-up name of kotlinx.coroutines.CoroutineScope; subtype of its other name le.a0_2.
package le;

public interface CoroutineScope extends a0_2 {
    /** A real scope seen under this name (the same object when it already is one). */
    static CoroutineScope of(kotlinx.coroutines.CoroutineScope scope) {
        return scope instanceof CoroutineScope ? (CoroutineScope) scope : scope::getCoroutineContext;
    }
}
