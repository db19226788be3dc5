// Obfuscated name of kotlinx.coroutines.CoroutineScope (declared as a subtype of the real interface); Q() = getCoroutineContext().
package le;

public interface a0_2 extends kotlinx.coroutines.CoroutineScope {
    default kotlin.coroutines.CoroutineContext Q() {
        return getCoroutineContext();
    }
}
