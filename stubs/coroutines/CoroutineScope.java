// Made-up name of kotlinx.coroutines.CoroutineScope; subtype of its other names le.CoroutineScope and le.a0_2.
package coroutines;

public interface CoroutineScope extends le.CoroutineScope {
}
