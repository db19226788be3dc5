// Compose join: l3.l_2 = androidx ComposableLambdaKt as R8 left it: d = rememberComposableLambda(key, tracked = true, block), the remembered lambda updated to the latest block.
package l3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class l_2 {
    private l_2() {}

    public static g_2 d(int key, Object block, Composer composer) {
        ComposableLambda real = ComposableLambdaKt.rememberComposableLambda(key, true, join.Join.adapt(block), b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
        return new g_2(real, join.Join.arity(block));
    }
}
