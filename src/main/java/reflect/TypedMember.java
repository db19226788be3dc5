package reflect;

/**
 * Combines Named, Annotated and Classifier and declares no members of its own.
 */
public interface TypedMember extends Named, Annotated, Classifier {
}
