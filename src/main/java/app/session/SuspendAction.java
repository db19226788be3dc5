/*
 * Closeable resource whose suspending call takes a read-only flag, a block and a continuation.
 */
package app.session;

public interface SuspendAction extends AutoCloseable {
   Object useConnection(boolean readOnly, zd.e_2 block, rd.c_2 continuation);
}
