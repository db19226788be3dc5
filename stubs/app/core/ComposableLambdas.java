// Compose join: app.core.ComposableLambdas = ComposableLambdaKt under the renamed files' name: composableLambda(key, block, composer) = rememberComposableLambda (l3.l_2.d).
package app.core;
public final class ComposableLambdas {
    private ComposableLambdas() {}
    public static l3.g_2 composableLambda(int key, Object block, androidx.compose.runtime.Composer composer) { return l3.l_2.d(key, block, composer); }
}
