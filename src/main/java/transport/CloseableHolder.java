/*
 * Holds the providers of the transport component graph. close obtains the SqliteHolder from
 * dbFactory and closes it, and leaves the other providers untouched.
 */
package transport;

import h3.EventStore;

import java.io.Closeable;

import kd.CameraManagerProvider;

import mb.SqliteHolder;

public final class CloseableHolder implements Closeable {

    public CameraManagerProvider dbFactory;
    public EventStore eventStore;
    public CameraManagerProvider schedulerFactory;
    public CameraManagerProvider initFactory;

    public CameraManagerProvider uploaderFactory;

    @Override
    public final void close() {
        ((SqliteHolder) this.dbFactory.get()).close();
    }
}
