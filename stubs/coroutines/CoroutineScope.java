// Made-up name of kotlinx.coroutines.CoroutineScope; subtype of its other names le.CoroutineScope, le.a0_2 and app.heap.ScopeHolder.
package coroutines;

public interface CoroutineScope extends le.CoroutineScope, app.heap.ScopeHolder {
}
