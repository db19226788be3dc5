package app.news;

import app.camera.MultiStateContinuation;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import media.pipeline.u1_2;

/**
 * Runs at most once: compareAndSet lets only the first call proceed, and later calls do nothing.
 */
public final class BitmapSaveTask implements Runnable {
    public final Bitmap bmpToClose;
    public final File jpgToClose;
    public final File obsoletePngToClose;
    public final AtomicBoolean started;
    public final u1_2 transformer;

    public BitmapSaveTask(AtomicBoolean atomicBoolean, u1_2 callback, Bitmap bitmap, File file, File file2) {
        this.started = atomicBoolean;
        this.transformer = callback;
        this.bmpToClose = bitmap;
        this.jpgToClose = file;
        this.obsoletePngToClose = file2;
    }

    @Override
    public final void run() {
        if (this.started.compareAndSet(false, true)) {
            u1_2 callback = this.transformer;
            Looper looper = callback.m;
            // This must run on the transformer's looper thread; otherwise it throws before the
            // encoder is touched.
            if (Looper.myLooper() != looper) {
                throw new IllegalStateException("Transformer is accessed on the wrong thread.");
            }
            k9.x_2 encoder = callback.s;
            if (encoder == null) {
                callback.b();
            } else {
                try {
                    encoder.a();
                } finally {
                    b1.c_2 inVideo = new b1.c_2();
                    if (Looper.myLooper() != looper) {
                        throw new IllegalStateException("Transformer is accessed on the wrong thread.");
                    }
                    k9.x_2 encoder2 = callback.s;
                    int stop = encoder2 != null ? encoder2.b(inVideo) : 0;
                    if (callback.a()) {
                        int i = -1;
                        // inVideo.X is passed only when b() returns 2; otherwise the value is -1.
                        if (stop == 2) {
                            i = inVideo.X;
                        }
                        // The writer is created on demand by c() when absent.
                        if (callback.w == null) {
                            callback.c();
                        }
                        k9.g0_2 writer = callback.w;
                        writer.getClass();
                        writer.e(i);
                    }
                    // s is cleared before b(), so a later run sees no encoder.
                    callback.s = null;
                    callback.b();
                }
            }
            MultiStateContinuation.recycleBitmaps(this.bmpToClose, this.jpgToClose, this.obsoletePngToClose, true);
        }
    }
}
