/** kotlin.Result under the made-up name ld.Result: another name of ld.n_2; box() makes the real box. */
package ld;

public class Result extends n_2 {
    public Result(Object value) {
        super(value);
    }

    private static final java.lang.invoke.MethodHandle BOX;
    static {
        try {
            BOX = java.lang.invoke.MethodHandles.publicLookup().findStatic(kotlin.Result.class, "box-impl",
                java.lang.invoke.MethodType.methodType(kotlin.Result.class, Object.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }

    /** The real kotlin.Result box of [value] (a value, or the failure ResultKt.createFailure made), as Kotlin code reads a List<Result>. */
    public static kotlin.Result box(Object value) {
        try {
            return (kotlin.Result) BOX.invokeExact(value);
        } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
    }
}
