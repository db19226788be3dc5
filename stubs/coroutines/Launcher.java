// Made-up name of kotlinx.coroutines.launch$default (the builder), forwarding to le.d0_2.z.
package coroutines;

public final class Launcher {
    private Launcher() {
    }

    @SuppressWarnings("rawtypes")
    public static ScopeJob launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return le.d0_2.z(scope, context, start, block, mask);
    }
}
