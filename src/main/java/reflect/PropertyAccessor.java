/*
 * Combines Accessor and ReflectMember and adds no members of its own.
 */
package reflect;

public interface PropertyAccessor extends Accessor, ReflectMember {
}
