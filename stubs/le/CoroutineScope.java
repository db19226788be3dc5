// Made-up name of kotlinx.coroutines.CoroutineScope; subtype of its other name le.a0_2.
package le;

public interface CoroutineScope extends a0_2 {
}
