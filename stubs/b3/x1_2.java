// Compose join: b3.x1_2 = androidx.compose.runtime.CompositionLocalMap as decompiled code types it (alias chain b3.x1_2 <- app.alarm.store.x1_2 <- app.alarm.store.LocalMap <- runtime.LocalMap <- app.alarm.store.CompositionLocalMap; join.Locals holds a real one).
package b3;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

/** Java may implement the sealed Kotlin interface (see b3.m0_2). The default get lets R8-merged map classes (app.core.PersistentMap) compile. */
public interface x1_2 extends CompositionLocalMap, join.Held {
    @Override default <T> T get(CompositionLocal<T> key) { throw new UnsupportedOperationException("not a joined CompositionLocalMap"); }
}
