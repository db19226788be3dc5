// Made-up name of kotlin.coroutines.jvm.internal.SuspendLambda; subclass of its other name rd.i_2.
package rd;

public abstract class SuspendLambda extends i_2 {
    public SuspendLambda(int arity) {
        super(arity);
    }

    public SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    /** The app's lambdas under this name override create for pd.Continuation. */
    @Override
    public pd.c_2 create(Object value, pd.c_2 completion) {
        return create(value, i_2.Of.wrap(completion));
    }

    public pd.Continuation create(Object value, pd.Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
