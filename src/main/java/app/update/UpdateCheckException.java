/*
 * Unchecked exception type that adds no fields, message or cause of its own.
 */
package app.update;

public final class UpdateCheckException extends RuntimeException {
}
