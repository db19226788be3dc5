// Made-up name under which compiled continuation frames hold kotlinx.coroutines.sync.Semaphore: a subtype of the real interface.
package semaphore;

public interface CaptureSemaphore extends kotlinx.coroutines.sync.Semaphore {
}
