// Compose join: lambdas.ComposableLambdas = androidx ComposableLambdaKt under the renamed files' name: create = rememberComposableLambda(key, true, block) (l3.l_2.d).
package lambdas;
public final class ComposableLambdas {
    private ComposableLambdas() {}
    public static l3.g_2 create(int key, Object block, androidx.compose.runtime.Composer composer) { return l3.l_2.d(key, block, composer); }
}
