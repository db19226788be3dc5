// Compose join: join.Join = boundary helpers between the real Compose and the decompiled view (wrap/real, hold/unhold, adapt for callbacks).
package join;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class Join {
    private Join() {}

    /** Holder types (join.Held) -> the real object they stand for. */
    public static Object unhold(Object v) { return v instanceof Held ? ((Held) v).held() : v; }

    /**
     * Real scope objects -> the holder the decompiled code casts to. Other parts of the layer register
     * theirs (e.g. RowScope -> photo.ui.m1_2) with {@link #addHolder}; the first that answers non-null wins.
     */
    private static final List<Function<Object, Object>> HOLDERS = new ArrayList<>();
    public static synchronized void addHolder(Function<Object, Object> h) { HOLDERS.add(h); }
    static {
        // RowScope (content of Row, Button, TextButton ...) -> photo.ui.m1_2, the most-derived RowScope alias (c2.m1_2)
        addHolder(v -> v instanceof androidx.compose.foundation.layout.RowScope && !(v instanceof c2.m1_2)
                ? new photo.ui.m1_2((androidx.compose.foundation.layout.RowScope) v) : null);
    }
    public static Object hold(Object v) {
        if (v == null || v instanceof Held) return v;
        for (Function<Object, Object> h : HOLDERS) { Object r = h.apply(v); if (r != null) return r; }
        return v;
    }

    /**
     * Makes a decompiled composable block callable by the real runtime: the composer argument
     * (always second to last) is wrapped into the b3.m0_2 view, scope receivers into their holders.
     */
    public static Object adapt(Object block) {
        if (block == null || block instanceof Adapter || block instanceof ComposableInvoke) return block;
        if (!(block instanceof kotlin.Function) && composableInvoke(block) != null) return new ComposableInvoke(block);
        return new Adapter(block);
    }

    /** Arity the way kotlin.jvm.internal.TypeIntrinsics computes it (FunctionBase first, else lowest FunctionN). */
    public static int arity(Object f) {
        if (f instanceof kotlin.jvm.internal.FunctionBase) return ((kotlin.jvm.internal.FunctionBase<?>) f).getArity();
        // A Kotlin composable lambda (ComposableLambdaImpl is every FunctionN): the arity of the block it runs.
        if (f instanceof androidx.compose.runtime.internal.ComposableLambdaImpl) {
            Object block = lambdaBlock(f);
            if (block != null) return arity(block);
        }
        if (f instanceof kotlin.jvm.functions.Function0) return 0;
        if (f instanceof kotlin.jvm.functions.Function1) return 1;
        if (f instanceof Function2) return 2;
        if (f instanceof Function3) return 3;
        if (f instanceof Function4) return 4;
        if (f instanceof Function5) return 5;
        return -1;
    }

    /**
     * A class whose own `@Composable operator fun invoke()` (riddle.RiddleFormLambda, a button's label) compiles to
     * invoke(Composer, int): run as the button's content, over the RowScope the runtime passes first (arity 3).
     */
    public static final class ComposableInvoke implements Function3<Object, Object, Object, Object> {
        public final Object block;
        ComposableInvoke(Object block) { this.block = block; }
        @Override public Object invoke(Object scope, Object c, Object ch) {
            try { composableInvoke(block).invoke(block, c, ((Number) ch).intValue()); } catch (ReflectiveOperationException e) { throw sneaky(e.getCause() != null ? e.getCause() : e); }
            return kotlin.Unit.INSTANCE;
        }
    }

    static java.lang.reflect.Method composableInvoke(Object f) {
        try { return f.getClass().getMethod("invoke", Composer.class, int.class); } catch (NoSuchMethodException e) { return null; }
    }

    private static java.lang.reflect.Field blockField;
    private static Object lambdaBlock(Object lambda) {
        try {
            if (blockField == null) {
                java.lang.reflect.Field f = lambda.getClass().getDeclaredField("_block");
                f.setAccessible(true);
                blockField = f;
            }
            return blockField.get(lambda);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Implements several FunctionN, so it says which one it is (FunctionBase): Kotlin's `x as (A, B, C) -> R`
     * takes the LOWEST FunctionN of a non-FunctionBase object.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class Adapter implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
            Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
            kotlin.jvm.internal.FunctionBase<Object> {
        public final Object block;
        private final int arity;
        Adapter(Object block) { this.block = block; this.arity = arity(block); }
        @Override public int getArity() { return arity; }
        @Override public Object invoke(Object c, Object ch) {
            return ((Function2) block).invoke(b3.m0_2.wrap((Composer) c), ch);
        }
        @Override public Object invoke(Object p1, Object c, Object ch) {
            return ((Function3) block).invoke(hold(p1), b3.m0_2.wrap((Composer) c), ch);
        }
        @Override public Object invoke(Object p1, Object p2, Object c, Object ch) {
            return ((Function4) block).invoke(hold(p1), hold(p2), b3.m0_2.wrap((Composer) c), ch);
        }
        @Override public Object invoke(Object p1, Object p2, Object p3, Object c, Object ch) {
            return ((Function5) block).invoke(hold(p1), hold(p2), hold(p3), b3.m0_2.wrap((Composer) c), ch);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T { throw (T) t; }
}
