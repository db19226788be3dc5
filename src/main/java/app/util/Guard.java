/*
 * Marks a resource as opened or closed and warns when it was left open.
 */
package app.util;

public interface Guard {
    void warnIfOpen();
    void close();
    void open(String methodName);
}
