// Obfuscated name of kotlinx.coroutines.selects.SelectImplementation (subclass of the real one): f = invoke(clause, block), c/d = doSelect (continuation passed as Object so Kotlin callers may pass it explicitly); e0 reads the state.
package te;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.selects.SelectClause1;

@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 extends kotlinx.coroutines.selects.SelectImplementation<Object> {
    /** The state field's updater as R8 left it; the real one is private, so this reports no ready clause (a_2) and callers take the suspending path. */
    public static final State e0 = new State();

    public c_2(CoroutineContext context) {
        super(context);
    }

    public final void f(SelectClause1 clause, Function2 block) {
        invoke(clause, block);
    }

    public final Object c(Object continuation) {
        return doSelect((Continuation) continuation);
    }

    public final Object d(Object continuation) {
        return doSelect((Continuation) continuation);
    }

    public static final class State {
        public Object get(Object select) {
            return null;
        }
    }
}
