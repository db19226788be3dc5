// Compose join: b3.t_2 = R8-merged Compose runtime statics (Updater.set/init/reconcile, updateChangedFlags, effects, state factories) forwarding to the real runtime.
package b3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class t_2 {
    protected t_2() {}

    /** Updater.set (inline in Kotlin; Updater."set-impl" is not nameable from Java, so re-implemented). */
    public static void F(Composer c, Object value, Function2 block) {
        Composer r = m0_2.real(c);
        Object v = join.Join.unhold(value);
        if (r.getInserting() || !java.util.Objects.equals(r.rememberedValue(), v)) {
            r.updateRememberedValue(v);
            r.apply(v, block);
        }
        m0_2.sync(c);
    }
    /** Updater.init: the block runs on the node being inserted only. */
    public static void init(Composer c, Function1 block) {
        Composer r = m0_2.real(c);
        if (r.getInserting()) r.apply(Unit.INSTANCE, (node, u) -> { block.invoke(node); return Unit.INSTANCE; });
    }
    /**
     * Updater.reconcile (ui 1.10: reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)); ui 1.9.4 has no such
     * assertion, so the stand-in block r4.f_2.g is skipped by its owner (a no-op block does nothing either way).
     */
    public static void B(Composer c, Function1 block) {
        if (block == null) return;
        m0_2.real(c).apply(Unit.INSTANCE, (node, u) -> { block.invoke(node); return Unit.INSTANCE; });
    }
    /** updateChangedFlags */
    public static int G(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    /** mutableStateOf(value) with the structural policy, as the decompiled MutableState (b3.j1_2 and aliases). */
    public static app.alarm.store.MutableState y(Object value) {
        return j1_2.of(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }
    /** mutableIntStateOf(0) (R8 dropped the constant argument) */
    public static app.alarm.store.q1_2 w() { return q1_2.of(SnapshotIntStateKt.mutableIntStateOf(0)); }
    /** mutableLongStateOf(0L) (R8 dropped the constant argument) */
    public static app.alarm.store.r1_2 x() { return r1_2.of(SnapshotLongStateKt.mutableLongStateOf(0L)); }
    /** derivedStateOf(calculation): the real State (R8's DerivedSnapshotState is b3.d3_2, not declared here). */
    public static androidx.compose.runtime.State q(Function0 calculation) { return SnapshotStateKt.derivedStateOf(calculation); }
    /** rememberUpdatedState(value): the real remembered MutableState, seen as b3.j1_2. */
    public static app.alarm.store.MutableState D(Object value, Composer c) {
        Object s = SnapshotStateKt.rememberUpdatedState(value, m0_2.real(c), 0);
        m0_2.sync(c);
        return j1_2.of((MutableState) s);
    }
    /** rememberCoroutineScope's body: createCompositionCoroutineScope(EmptyCoroutineContext, composer). */
    public static kotlinx.coroutines.CoroutineScope o(Composer c) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, m0_2.real(c));
    }
    /** LaunchedEffect(key1, block) (R8 moved the composer first and dropped $changed) */
    public static void e(Composer c, Object key1, Function2 block) {
        EffectsKt.LaunchedEffect(key1, block, m0_2.real(c), 0); m0_2.sync(c);
    }
    /** LaunchedEffect(key1, key2, key3, block) */
    public static void g(Object key1, Object key2, Object key3, Function2 block, Composer c) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, m0_2.real(c), 0); m0_2.sync(c);
    }
    /** DisposableEffect(key1, effect) */
    public static void d(Object key1, Function1 effect, Composer c) {
        EffectsKt.DisposableEffect(key1, effect, m0_2.real(c), 0); m0_2.sync(c);
    }
    /** DisposableEffect(key1, key2, effect) */
    public static void c(Object key1, Object key2, Function1 effect, Composer c) {
        EffectsKt.DisposableEffect(key1, key2, effect, m0_2.real(c), 0); m0_2.sync(c);
    }
    /** SideEffect(effect) */
    public static void i(Function0 effect, Composer c) { EffectsKt.SideEffect(effect, m0_2.real(c), 0); m0_2.sync(c); }
    /** currentCompositeKeyHash as an int (= Composer.compoundKeyHash) */
    public static int s(Composer c) { return m0_2.real(c).getCompoundKeyHash(); }
    /** CompositionLocalMap.get(local) on a decompiled locals view */
    public static Object A(androidx.compose.runtime.CompositionLocalMap locals, androidx.compose.runtime.CompositionLocal local) {
        return ((androidx.compose.runtime.CompositionLocalMap) join.Join.unhold(locals)).get(local);
    }
    /** CompositionLocalProvider(value, content): the content gets the decompiled composer view back. */
    public static void provide(ProvidedValue value, Function2 content, Composer c, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) join.Join.adapt(content), m0_2.real(c), changed);
        m0_2.sync(c);
    }
}
