// Made-up name of kotlinx.coroutines.Deferred; subtype of its obfuscated name le.g0_2; resultNow() = getCompleted().
package coroutines;

public interface PendingValue extends le.g0_2 {
    default Object resultNow() {
        return getCompleted();
    }
}
