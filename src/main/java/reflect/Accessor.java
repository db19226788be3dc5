/*
 * Reflective member that is also a one-argument function, offering get and reset.
 */
package reflect;

import functions.Function1;

public interface Accessor extends ReflectMember, Function1 {
    Object get(Object obj);

    void reset();
}
