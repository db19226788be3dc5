// Made-up name of the kotlinx.coroutines.Job that launch returns; subtype of coroutines.Cancellable and le.z1_2 (the obfuscated name of the same job).
package coroutines;

public interface ScopeJob extends Cancellable, le.z1_2 {
}
