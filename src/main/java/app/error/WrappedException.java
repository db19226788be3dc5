/*
 * Keeps a message and the causing throwable; callers must catch or declare it.
 */
package app.error;

/**
 * Checked exception wrapper.
 */
public final class WrappedException extends Exception {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
