/*
 * Implements Guard by forwarding open, close and warnIfOpen to one android.util.CloseGuard created
 * with the wrapper, so callers depend only on the interface.
 */
package app.util;

import android.util.CloseGuard;

public final class CloseGuardWrapper implements Guard {
    public final CloseGuard closeGuard = new CloseGuard();

    @Override
    public final void close() {
        closeGuard.close();
    }

    @Override
    public final void open(String methodName) {
        closeGuard.open(methodName);
    }

    @Override
    public final void warnIfOpen() {
        closeGuard.warnIfOpen();
    }
}
