// Made-up name under which compiled continuation frames hold kotlinx.coroutines.sync.Mutex: a subtype of the real interface.
package semaphore;

public interface CaptureLock extends kotlinx.coroutines.sync.Mutex {
}
