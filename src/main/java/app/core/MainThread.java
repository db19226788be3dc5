package app.core;

import android.os.Looper;

public abstract class MainThread {
    /**
     * Id of the main looper's thread, or -1 when it cannot be read.
     */
    public static final long MAIN_THREAD_ID;

    static {
        // Any exception leaves -1, so loading this class never fails here.
        long tid = -1L;
        try {
            Looper main = Looper.getMainLooper();
            Thread t = main.getThread();
            tid = t.getId();
        } catch (Exception ignored) {
        }
        MAIN_THREAD_ID = tid;
    }
}
