// Compose join: l3.g_2 = androidx ComposableLambdaImpl as decompiled code builds it (new g_2(block, tracked, key)): a real ComposableLambda around Join.adapt(block).
package l3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/**
 * Holds a REAL ComposableLambda (restart scope, tracking) whose block re-wraps the composer before
 * calling the decompiled block, so its (b3.m0_2) cast succeeds during recomposition too. Invoked by
 * decompiled code with the view, it unwraps before calling the real lambda.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
        kotlin.jvm.internal.FunctionBase<Object>, join.Held {
    public final ComposableLambda real;
    private final int arity;
    @Override public int getArity() { return arity; }
    @Override public Object held() { return real; }

    /** Around a lambda the runtime already made (l3.l_2.d remembers one). */
    public g_2(ComposableLambda real, int arity) {
        this.arity = arity;
        this.real = real;
    }

    public g_2(Object block, boolean tracked, int key) {
        this.arity = join.Join.arity(block);
        this.real = ComposableLambdaKt.composableLambdaInstance(key, tracked, join.Join.adapt(block));
    }

    @Override public Object invoke(Object c, Object changed) {
        Object r = ((Function2) real).invoke(b3.m0_2.real((Composer) c), changed); b3.m0_2.sync((Composer) c); return r;
    }
    @Override public Object invoke(Object p1, Object c, Object changed) {
        Object r = ((Function3) real).invoke(join.Join.unhold(p1), b3.m0_2.real((Composer) c), changed); b3.m0_2.sync((Composer) c); return r;
    }
    @Override public Object invoke(Object p1, Object p2, Object c, Object changed) {
        Object r = ((Function4) real).invoke(join.Join.unhold(p1), join.Join.unhold(p2), b3.m0_2.real((Composer) c), changed);
        b3.m0_2.sync((Composer) c); return r;
    }
    @Override public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
        Object r = ((Function5) real).invoke(join.Join.unhold(p1), join.Join.unhold(p2), join.Join.unhold(p3), b3.m0_2.real((Composer) c), changed);
        b3.m0_2.sync((Composer) c); return r;
    }
}
