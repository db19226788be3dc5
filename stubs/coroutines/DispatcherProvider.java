// Made-up name of kotlinx.coroutines.Dispatchers: defaultDispatcher = Dispatchers.Default.
package coroutines;

public final class DispatcherProvider {
    private DispatcherProvider() {
    }

    public static final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
}
