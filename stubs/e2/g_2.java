// Compose join: e2.g_2 = foundation's LazyListIntervalContent (final, internal) as decompiled Java builds it: new g_2(content); a holder of the real one.
package e2;

import androidx.compose.foundation.lazy.LazyListIntervalContent;

public final class g_2 implements join.Held {
    public final LazyListIntervalContent real;

    @SuppressWarnings("unchecked")
    public g_2(zd.c_2 content) {
        this.real = new LazyListIntervalContent((kotlin.jvm.functions.Function1) content);
    }

    @Override public Object held() { return real; }
}
