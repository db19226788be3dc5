// Obfuscated name of kotlinx.coroutines.Deferred (declared as a subtype of the real interface); m() = getCompleted().
package le;

public interface g0_2 extends kotlinx.coroutines.Deferred<Object>, g1_2 {
    default Object m() {
        return getCompleted();
    }
}
