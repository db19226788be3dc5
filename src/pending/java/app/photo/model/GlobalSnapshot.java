/*
 * A global mutable snapshot whose dispose applies pending changes under the shared CaptureStage
 * lock and whose release advances the global snapshot. Nested snapshots are built by
 * CaptureStage.runInSnapshot around the given observers, and applying this snapshot directly is
 * refused.
 */
package app.photo.model;

import app.alarm.store.ReadObserverFactory;

import app.alarm.ui.DispatchLambda;

import functions.Function1;

public final class GlobalSnapshot extends MutableSnapshot {
    @Override
    public final void checkWritable() {
        RecordingSession.fail();
        // RecordingSession.fail is expected to throw; if it returns, throw null raises a
        // NullPointerException, so the method never completes normally.
        throw null;
    }

    @Override
    public final void dispose() {
        Object obj = CaptureStage.lock;
        // Holding CaptureStage.lock keeps pending changes from being applied at the same time as
        // other code that locks the same object.
        synchronized (obj) {
            applyPending();
        }
    }

    @Override
    public final void release() {
        CaptureStage.advanceGlobalSnapshot();
    }

    @Override
    public final RecordingSession openRecording() {
        // This snapshot has no apply step of its own; callers must advance the global snapshot
        // instead.
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final MutableSnapshot takeNestedMutableSnapshot(Function1 callback, Function1 callback2) {
        // The value from runInSnapshot is cast to MutableSnapshot, so the observer built here must
        // produce one or the cast fails.
        return (MutableSnapshot) ((Snapshot) CaptureStage.runInSnapshot(new CameraStateObserver(0, new DispatchLambda(callback, 5, callback2))));
    }

    @Override
    public final void checkReadable() {
        RecordingSession.fail();
        throw null;
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1 callback) {
        return (ReadonlySnapshot) ((Snapshot) CaptureStage.runInSnapshot(new CameraStateObserver(0, new ReadObserverFactory(1, callback))));
    }

    public GlobalSnapshot(long id, SnapshotKind kind, Function1 callback, Function1 callback2) {
        super(id, kind, callback, callback2);
    }
}
