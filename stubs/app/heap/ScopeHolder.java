// Made-up name of kotlinx.coroutines.CoroutineScope (the alarm player's scope); supertype of its other name coroutines.CoroutineScope.
package app.heap;

public interface ScopeHolder extends kotlinx.coroutines.CoroutineScope {
}
