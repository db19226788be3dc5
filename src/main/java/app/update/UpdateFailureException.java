/*
 * Unchecked exception with only the default constructor and no added state.
 */
package app.update;

public final class UpdateFailureException extends RuntimeException {
}
