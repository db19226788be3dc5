/*
 * Describes a type: its classifier, its type arguments and whether it is marked nullable.
 */
package reflect;

import java.util.List;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;

public interface TypeInfo extends KAnnotatedElement {
    List getArguments();

    KClassifier getClassifier();

    boolean isMarkedNullable();
}
