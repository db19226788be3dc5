/*
 * Routes camera capture callbacks to one of four targets, chosen by an integer type that is fixed
 * at construction. Type 0 holds a weakly referenced VirtualCamera and re-sends each completed
 * result to the repeating callbacks of every child use case. Type 1 feeds completed results into
 * an ImageCounter. Type 2 posts start and progress events to the main thread. Type 3 fans every
 * event out to a private list of callbacks. A type ignores any event it has no branch for.
 */
package app.camera2;

import cameracore.CameraExecutors;
import cameracore.ImageCounter;
import cameracore.UseCase;

import cameraimpl.CaptureCallback;
import cameraimpl.CaptureResult;
import cameraimpl.PassiveCaptureCallback;
import cameraimpl.SessionConfig;

import dispatch.IndexedRunnable;

import failure.CaptureFailure;

import info.CaptureResultImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import playback.CallbackRunnable;

public final class CaptureCallbackDispatcher extends CaptureCallback {
    /**
     * Selects the branch taken in each callback. Only values 0 to 3 have any behaviour, and each
     * of them handles only some of the events.
     */
    public final int type;
    /**
     * Holds a WeakReference for type 0, an ImageCounter for type 1 and an ArrayList of
     * CaptureCallback for type 3. Each branch casts it without checking, so a mismatched type and
     * delegate throws ClassCastException on the first event.
     */
    public final Object delegate;

    public CaptureCallbackDispatcher(int i, Object obj) {
        this.type = i;
        this.delegate = obj;
    }

    @Override
    public final void onCancelled(int i) {
        switch (this.type) {
            case 3:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CaptureCallback) it.next()).onCancelled(i);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCompleted(int i, CaptureResult result) {
        int i2 = this.type;
        Object obj = this.delegate;
        switch (i2) {
            case 0:
                VirtualCamera virtualCamera = (VirtualCamera) ((WeakReference) obj).get();
                // If the virtual camera has already been garbage-collected, the result is dropped
                // without notice.
                if (virtualCamera != null) {
                    // Forward the result to every child, tagged with that child's own session tags.
                    for (UseCase child : (HashSet<UseCase>) virtualCamera.children) {
                        SessionConfig config = child.sessionConfig;
                        for (CaptureCallback callback : (List<CaptureCallback>) config.repeatingConfig.callbacks) {
                            // A fresh wrapper is built for each callback. Its -1 fallback
                            // timestamp would matter only if result were null, in which case
                            // getTimestamp would throw.
                            callback.onCompleted(i, new FallbackImageInfo(result, config.repeatingConfig.tagBundle, -1L));
                        }
                    }
                }
                return;
            case 1:
                ImageCounter counter = (ImageCounter) obj;
                synchronized (counter.lock) {
                    // Once the counter is closed, late results are discarded. The insert and the
                    // matching pass run together under the counter's lock.
                    if (!counter.closed) {
                        counter.captureResults.put(result.getTimestamp(), new CaptureResultImageInfo(result));
                        counter.matchImages();
                    }
                }
                return;
            case 3:
                Iterator it3 = ((ArrayList) obj).iterator();
                while (it3.hasNext()) {
                    ((CaptureCallback) it3.next()).onCompleted(i, result);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailed(int i, CaptureFailure failure) {
        switch (this.type) {
            case 3:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CaptureCallback) it.next()).onFailed(i, failure);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgress(int i, int i2) {
        int i3 = this.type;
        Object obj = this.delegate;
        switch (i3) {
            case 2:
                // The progress value i2 goes to an IndexedRunnable together with this dispatcher,
                // so the work runs later on the main thread. The request id i is not passed on.
                CameraExecutors.mainThread().execute(new IndexedRunnable(i2, 4, this));
                return;
            case 3:
                Iterator it = ((ArrayList) obj).iterator();
                while (it.hasNext()) {
                    ((CaptureCallback) it.next()).onProgress(i, i2);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStarted(int i) {
        switch (this.type) {
            case 2:
                // Only this dispatcher is handed to the runnable, which runs on the main thread;
                // the request id is dropped.
                CameraExecutors.mainThread().execute(new CallbackRunnable(2, this));
                return;
            case 3:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CaptureCallback) it.next()).onStarted(i);
                }
                return;
            default:
                return;
        }
    }

    public CaptureCallbackDispatcher(VirtualCamera virtualCamera) {
        this.type = 0;
        this.delegate = new WeakReference(virtualCamera);
    }

    /**
     * Copies the caller's list, leaving out PassiveCaptureCallback instances, so later changes to
     * that list do not affect dispatch. An empty list gives a dispatcher that forwards nothing.
     */
    public CaptureCallbackDispatcher(List list) {
        this.type = 3;
        this.delegate = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CaptureCallback callback = (CaptureCallback) it.next();
            if (!(callback instanceof PassiveCaptureCallback)) {
                ((ArrayList) this.delegate).add(callback);
            }
        }
    }
}
