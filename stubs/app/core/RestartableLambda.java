// Compose join: app.core.RestartableLambda = androidx ComposableLambdaImpl under the name the merged restart lambdas
// (TaggedBinding, TaggedInvoker) cast their content to: one declaration, l3.g_2, which it extends; invokeThree and
// invokeFive are the real lambda's invoke with three and five parameters before the composer and $changed.
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function7;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RestartableLambda extends l3.g_2 {
    public RestartableLambda(ComposableLambda real, int arity) { super(real, arity); }

    public RestartableLambda(Object block, boolean tracked, int key) { super(block, tracked, key); }

    public Object invokeThree(Object p1, Object p2, Object p3, Composer composer, int changed) {
        return invoke(p1, p2, p3, composer, changed);
    }

    public Object invokeFive(Object p1, Object p2, Object p3, Object p4, Object p5, Composer composer, int changed) {
        Object r = ((Function7) real).invoke(join.Join.unhold(p1), join.Join.unhold(p2), join.Join.unhold(p3), join.Join.unhold(p4),
            join.Join.unhold(p5), b3.m0_2.real(composer), changed);
        b3.m0_2.sync(composer);
        return r;
    }
}
