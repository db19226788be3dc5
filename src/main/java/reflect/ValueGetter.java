/*
 * Reflective member that is also a no-argument function, read through get.
 */
package reflect;

import functions.Function0;

public interface ValueGetter extends ReflectMember, Function0 {
    Object get();
}
