// Made-up name of the kotlinx.coroutines.Job that launch returns; subtype of le.z1_2 (the obfuscated name of the same job).
package coroutines;

public interface ScopeJob extends le.z1_2 {
}
