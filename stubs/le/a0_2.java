// Obfuscated name of kotlinx.coroutines.CoroutineScope (declared as a subtype of the real interface); Q() = getCoroutineContext().
package le;

public interface a0_2 extends kotlinx.coroutines.CoroutineScope {
    /** A real scope seen under this name (the same object when it already is one). */
    static a0_2 of(kotlinx.coroutines.CoroutineScope scope) {
        return scope instanceof a0_2 ? (a0_2) scope : scope::getCoroutineContext;
    }

    default kotlin.coroutines.CoroutineContext Q() {
        return getCoroutineContext();
    }
}
