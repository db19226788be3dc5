/*
 * Concrete adapter; NoSuchMethodException from the base constructor, given clazz, propagates to
 * the caller.
 */
package app.font;

public final class ReflectionSocketAdapter extends ReflectionSocketAdapterBase {

    public ReflectionSocketAdapter(Class clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
