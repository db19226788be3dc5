// Obfuscated name of kotlin.coroutines.jvm.internal.SuspendLambda: the same class over the real ContinuationImpl (FunctionBase raw, so the app's `implements Function2` raw compiles).
package rd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

@SuppressWarnings("rawtypes")
public abstract class i_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements kotlin.jvm.internal.FunctionBase, kotlin.coroutines.jvm.internal.SuspendFunction, coroutines.PendingContinuation {
    private final int arity;

    public i_2(int arity) {
        this(arity, null);
    }

    public i_2(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return getCompletion() == null ? kotlin.jvm.internal.Reflection.renderLambdaToString(this) : super.toString();
    }

    /** The app's lambdas override create under the name pd.c_2; the runtime calls this one. */
    @Override
    @SuppressWarnings("unchecked")
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Object) create(value, Of.wrap(completion));
    }

    public pd.c_2 create(Object value, pd.c_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** A real continuation seen under the app's names for Continuation; resumes the real one. */
    public static final class Of implements coroutines.PendingContinuation {
        public final Continuation<Object> real;

        @SuppressWarnings("unchecked")
        private Of(Continuation<?> real) {
            this.real = (Continuation<Object>) real;
        }

        public static coroutines.Continuation wrap(Continuation<?> completion) {
            if (completion == null || completion instanceof coroutines.Continuation) {
                return (coroutines.Continuation) completion;
            }
            return new Of(completion);
        }

        @Override
        public CoroutineContext getContext() {
            return real.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            real.resumeWith(result);
        }
    }
}
