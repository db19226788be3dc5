// Made-up name of kotlinx.coroutines.CompletableJob, the Job() that a scope's context is built from; declared as a subtype of the real interface.
package coroutines;

public interface ScopeElement extends kotlinx.coroutines.CompletableJob, le.g1_2 {
}
