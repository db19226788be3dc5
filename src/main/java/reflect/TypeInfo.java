package reflect;

import java.util.List;

/**
 * Describes a type: its arguments, its classifier, and whether it is marked nullable.
 */
public interface TypeInfo extends Annotated {
    List getArguments();

    Classifier getClassifier();

    boolean isMarkedNullable();
}
