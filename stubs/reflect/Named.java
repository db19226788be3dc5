/** Declaration: kotlin.reflect.KDeclarationContainer (a KClass's first supertype) under the name reflect.TypedMember uses. */
package reflect;

public interface Named extends kotlin.reflect.KDeclarationContainer {
}
