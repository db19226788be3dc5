/*
 * Subtype of Callable that adds no members of its own.
 */
package reflect;

public interface ReflectMember extends Callable {
}
