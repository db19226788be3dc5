// Compose join: b3.m0_2 = androidx.compose.runtime.Composer (R8's ComposerImpl), a Java view forwarding to the real composer; aliases subclass it.
package b3;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Joining layer for R8's ComposerImpl. A view of the real composer ({@link #real}), so that decompiled
 * casts ({@code (b3.m0_2) obj}, {@code (Composer) obj} ...) and direct field reads work.
 * Java, not Kotlin: Composer is a Kotlin sealed interface; the class file has no PermittedSubclasses,
 * so javac and the JVM accept a Java implementation (see ../shared/proto-compose/REPORT.md).
 * Alias chain (one object passes every cast): b3.m0_2 <- app.alarm.store.m0_2 <- app.alarm.store.Composer
 * <- runtime.GroupComposer <- runtime.ComposerImpl; {@link #wrap} makes the last one.
 */
public class m0_2 implements Composer {
    public final Composer real;
    /** mirror of ComposerImpl.inserting (decompiled name) */
    public boolean S;
    /** mirror of ComposerImpl.compositeKeyHashCode (a Long since Compose 1.9; decompiled name) */
    public long T;
    /** the same mirrors under the names the partly renamed files use */
    public boolean inserting;
    public long compositionKey;
    public long compositeKeyHash;
    /** Composer.compoundKeyHash (int), a field because Java files read it as one; Kotlin sees the same value as the property. */
    public int compoundKeyHash;

    /** the applier (ComposerImpl.applier, R8 field a), as decompiled code reads it into an r4.c2_2 local */
    public final r4.c2_2 a;

    protected m0_2(Composer real) { this.real = real; this.a = new r4.c2_2(real.getApplier()); sync(); }

    /** Refreshes the mirror fields; every forwarder that can move the slot cursor calls it. */
    public final void sync() {
        boolean ins = real.getInserting();
        long key = real.getCompositeKeyHashCode();
        S = ins; inserting = ins;
        T = key; compositionKey = key; compositeKeyHash = key;
        compoundKeyHash = real.getCompoundKeyHash();
    }

    /** Entry point: real composer -> the most-derived alias class, so every alias cast succeeds. */
    public static m0_2 wrap(Composer c) {
        if (c == null) return null;
        return c instanceof m0_2 ? (m0_2) c : new runtime.ComposerImpl(c);
    }
    /** Decompiled view -> the real composer (for calls into the real Compose). */
    public static Composer real(Composer c) { return c instanceof m0_2 ? ((m0_2) c).real : c; }
    /** Refreshes the mirrors of c after a forwarder ran real code on it. */
    public static void sync(Composer c) { if (c instanceof m0_2) ((m0_2) c).sync(); }

    static Object toReal(Object v) { return v == m_2.a ? Composer.Companion.getEmpty() : v; }
    static Object toDecompiled(Object v) { return v == Composer.Companion.getEmpty() ? m_2.a : v; }

    // ---------------- obfuscated members (R8 names of ComposerImpl) ----------------
    /** getSkipping */
    public final boolean B() { return real.getSkipping(); }
    /** skipToGroupEnd */
    public final void S() { real.skipToGroupEnd(); sync(); }
    /** startReplaceGroup */
    public final void X(int key) { real.startReplaceGroup(key); sync(); }
    /** startRestartGroup (result unused by the callers; the view stays) */
    public final m0_2 Y(int key) { real.startRestartGroup(key); sync(); return this; }
    /** endRestartGroup as R8 typed it: the RecomposeScopeImpl (b3.d2_2) whose field d the caller sets. */
    public final app.alarm.store.d2_2 s() { ScopeUpdateScope u = real.endRestartGroup(); sync(); return join.ScopeJoin.forDecompiled(u); }
    /** startDefaults */
    public final void U() { real.startDefaults(); sync(); }
    /** getDefaultsInvalid */
    public final boolean z() { return real.getDefaultsInvalid(); }
    /** endDefaults */
    public final void q() { real.endDefaults(); sync(); }
    /** shouldExecute(parametersChanged, flags), R8 swapped the parameters: P(flags, parametersChanged) */
    public final boolean P(int flags, boolean parametersChanged) { return real.shouldExecute(parametersChanged, flags); }
    /**
     * R8 inlined ComposerImpl.end(isNode): true = endNode, false = end of a non-node group
     * (endReplaceGroup == endGroup; see REPORT.md pitfall 11 for groups needing other bookkeeping).
     */
    public final void p(boolean isNode) { if (isNode) real.endNode(); else real.endReplaceGroup(); sync(); }
    /** startReusableNode */
    public final void a0() { real.startReusableNode(); sync(); }
    /** createNode */
    public final void k(Function0 factory) { real.createNode(factory); sync(); }
    /** useNode */
    public final void k0() { real.useNode(); sync(); }
    /** currentCompositionLocalMap as a holder (the decompiled code types it b3.x1_2 / app.alarm.store.x1_2) */
    public final app.alarm.store.CompositionLocalMap l() { return join.Locals.hold(real.getCurrentCompositionLocalMap()); }
    /** rememberedValue: the real Composer.Empty is shown as b3.m_2.a (type b3.f_2). */
    public final Object M() { return toDecompiled(real.rememberedValue()); }
    /** updateRememberedValue (b3.m_2.a stored back as the real Empty) */
    public final void h0(Object v) { real.updateRememberedValue(toReal(v)); }
    /** changed(Object) */
    public final boolean f(Object v) { return real.changed(v); }
    /** changedInstance */
    public final boolean h(Object v) { return real.changedInstance(v); }
    /** changed(boolean) */
    public final boolean g(boolean v) { return real.changed(v); }
    /** changed(float) */
    public final boolean c(float v) { return real.changed(v); }
    /** changed(int) */
    public final boolean d(int v) { return real.changed(v); }
    /** changed(long) */
    public final boolean e(long v) { return real.changed(v); }
    /** consume */
    public final Object j(CompositionLocal local) { return real.consume(local); }
    /** consume of a local the decompiled code holds as app.alarm.store.e3_2; a ColorScheme comes back as the y2.j0_2 holder it is cast to. */
    public final Object j(app.alarm.store.e3_2 local) {
        Object v = real.consume(local.real);
        return v instanceof androidx.compose.material3.ColorScheme ? new y2.j0_2((androidx.compose.material3.ColorScheme) v) : v;
    }

    // ---------------- names the partly renamed files use ----------------
    /** end(false) of a group opened with startReplaceableGroup */
    public final void endReplaceableGroup(boolean isNode) { p(isNode); }
    public final boolean isSkipping() { return real.getSkipping(); }
    public final void startGroup(int key) { real.startReplaceGroup(key); sync(); }
    public final void endGroup(boolean isNode) { p(isNode); }
    public final void end(boolean isNode) { p(isNode); }
    public final boolean shouldExecute(int flags, boolean parametersChanged) { return real.shouldExecute(parametersChanged, flags); }
    public final boolean changedBoolean(boolean v) { return real.changed(v); }
    public final boolean changedInt(int v) { return real.changed(v); }
    public final boolean changedValue(Object v) { return real.changedInstance(v); }
    public final app.alarm.store.CompositionLocalMap currentCompositionLocalMap() { return l(); }
    public final app.alarm.store.CompositionLocalMap currentLocalMap() { return l(); }
    public final app.alarm.store.CompositionLocalMap currentLocals() { return l(); }

    // ---------------- Composer: forward, refresh mirrors after state-changing calls ----------------
    @Override public Applier<?> getApplier() { return real.getApplier(); }
    @Override public boolean getInserting() { return real.getInserting(); }
    @Override public boolean getSkipping() { return real.getSkipping(); }
    @Override public boolean getDefaultsInvalid() { return real.getDefaultsInvalid(); }
    @Override public RecomposeScope getRecomposeScope() { return real.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { return real.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return real.getCompoundKeyHash(); }
    @Override public long getCompositeKeyHashCode() { return real.getCompositeKeyHashCode(); }
    @Override public void startReplaceableGroup(int key) { real.startReplaceableGroup(key); sync(); }
    @Override public void endReplaceableGroup() { real.endReplaceableGroup(); sync(); }
    @Override public void startReplaceGroup(int key) { real.startReplaceGroup(key); sync(); }
    @Override public void endReplaceGroup() { real.endReplaceGroup(); sync(); }
    @Override public void startMovableGroup(int key, Object dataKey) { real.startMovableGroup(key, dataKey); sync(); }
    @Override public void endMovableGroup() { real.endMovableGroup(); sync(); }
    @Override public void startDefaults() { real.startDefaults(); sync(); }
    @Override public void endDefaults() { real.endDefaults(); sync(); }
    /** Returns this (not the real composer) so the caller keeps the decompiled view. */
    @Override public m0_2 startRestartGroup(int key) { real.startRestartGroup(key); sync(); return this; }
    /** The result's block/updateBlock/a(f) reach the real scope through Join.adapt. */
    @Override public join.RestartScope endRestartGroup() { ScopeUpdateScope s = real.endRestartGroup(); sync(); return join.RestartScope.of(s); }
    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { real.insertMovableContent(value, parameter); sync(); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> refs) { real.insertMovableContentReferences(refs); sync(); }
    @Override public void sourceInformation(String s) { real.sourceInformation(s); }
    @Override public void sourceInformationMarkerStart(int key, String s) { real.sourceInformationMarkerStart(key, s); }
    @Override public void sourceInformationMarkerEnd() { real.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { real.skipToGroupEnd(); sync(); }
    @Override public void deactivateToEndGroup(boolean changed) { real.deactivateToEndGroup(changed); sync(); }
    @Override public void skipCurrentGroup() { real.skipCurrentGroup(); sync(); }
    @Override public void startNode() { real.startNode(); sync(); }
    @Override public void startReusableNode() { real.startReusableNode(); sync(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { real.createNode(factory); sync(); }
    @Override public void useNode() { real.useNode(); sync(); }
    @Override public void endNode() { real.endNode(); sync(); }
    @Override public void startReusableGroup(int key, Object dataKey) { real.startReusableGroup(key, dataKey); sync(); }
    @Override public void endReusableGroup() { real.endReusableGroup(); sync(); }
    @Override public void disableReusing() { real.disableReusing(); }
    @Override public void enableReusing() { real.enableReusing(); }
    @Override public int getCurrentMarker() { return real.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { real.endToMarker(marker); sync(); }
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { real.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { return real.joinKey(left, right); }
    @Override public Object rememberedValue() { return real.rememberedValue(); }
    @Override public void updateRememberedValue(Object value) { real.updateRememberedValue(value); }
    @Override public boolean changed(Object value) { return real.changed(value); }
    @Override public boolean changed(boolean value) { return real.changed(value); }
    @Override public boolean changed(char value) { return real.changed(value); }
    @Override public boolean changed(byte value) { return real.changed(value); }
    @Override public boolean changed(short value) { return real.changed(value); }
    @Override public boolean changed(int value) { return real.changed(value); }
    @Override public boolean changed(float value) { return real.changed(value); }
    @Override public boolean changed(long value) { return real.changed(value); }
    @Override public boolean changed(double value) { return real.changed(value); }
    @Override public boolean changedInstance(Object value) { return real.changedInstance(value); }
    @Override public void recordUsed(RecomposeScope scope) { real.recordUsed(scope); }
    @Override public boolean shouldExecute(boolean parametersChanged, int flags) { return real.shouldExecute(parametersChanged, flags); }
    @Override public void recordSideEffect(Function0<Unit> effect) { real.recordSideEffect(effect); }
    /** A holder that implements the real CompositionLocalMap too (covariant: the files type it LocalMap). */
    @Override public app.alarm.store.CompositionLocalMap getCurrentCompositionLocalMap() { return l(); }
    @Override public <T> T consume(CompositionLocal<T> key) { return real.consume(key); }
    @Override public void startProviders(ProvidedValue<?>[] values) { real.startProviders(values); sync(); }
    @Override public void endProviders() { real.endProviders(); sync(); }
    @Override public void startProvider(ProvidedValue<?> value) { real.startProvider(value); sync(); }
    @Override public void endProvider() { real.endProvider(); sync(); }
    @Override public CompositionData getCompositionData() { return real.getCompositionData(); }
    @Override public void collectParameterInformation() { real.collectParameterInformation(); }
    @Override public CompositionContext buildContext() { return real.buildContext(); }
    @Override public CoroutineContext getApplyCoroutineContext() { return real.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { return real.getComposition(); }
    @Override public void disableSourceInformation() { real.disableSourceInformation(); }
}
