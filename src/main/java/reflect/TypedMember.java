package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

/**
 * Combines KDeclarationContainer, KAnnotatedElement and KClassifier and declares no members of its own.
 */
public interface TypedMember extends KDeclarationContainer, KAnnotatedElement, KClassifier {
}
