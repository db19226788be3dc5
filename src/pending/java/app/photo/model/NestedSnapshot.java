/*
 * A snapshot layered over a parent, or over the empty snapshot when the parent is null. It
 * forwards id, kind, read-only state, release and previous-id recording to that snapshot, and
 * keeps its own read observer, which merges the given callback with the parent's. Nested snapshots
 * taken from it are created on the parent, with the merged observer passed along.
 */
package app.photo.model;

import app.core.SnapshotIdGenerator;

import functions.Function1;

public final class NestedSnapshot extends Snapshot {
    public final Snapshot parent;
    public final boolean mergeParentObservers;
    /**
     * When true, dispose also disposes the parent.
     */
    public final boolean readOnly;
    public Function1 readObserver;
    /**
     * Drawn from SnapshotIdGenerator at construction; getId does not use it and reports the
     * parent's id.
     */
    public final long generatedId;

    public NestedSnapshot(Snapshot parent, Function1 callback, boolean mergeParentObservers, boolean readOnly) {
        super(0L, SnapshotKind.Default);
        this.parent = parent;
        this.mergeParentObservers = mergeParentObservers;
        this.readOnly = readOnly;
        Function1 parentReadObserver;
        // The assignment inside the condition reads the parent's observer once; a null parent and
        // a null observer both fall back to the empty snapshot's observer.
        if (parent == null || (parentReadObserver = parent.getReadObserver()) == null) {
            parentReadObserver = CaptureStage.emptySnapshot.readObserver;
        }
        // mergeParentObservers is passed through, so CaptureStage decides how the callback and the
        // parent observer combine.
        this.readObserver = CaptureStage.mergeObservers(callback, parentReadObserver, mergeParentObservers);
        this.generatedId = SnapshotIdGenerator.next();
    }

    @Override
    public final void checkReadable() {
        RecordingSession.fail();
        throw null;
    }

    @Override
    public final void checkWritable() {
        RecordingSession.fail();
        throw null;
    }

    @Override
    public final boolean isReadOnly() {
        return getParentOrGlobal().isReadOnly();
    }

    @Override
    public final void release() {
        getParentOrGlobal().release();
    }

    @Override
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final Function1 getApplyObserver() {
        return null;
    }

    @Override
    public final void dispose() {
        Snapshot snapshot;
        // The flag is set first; the parent is disposed only when this snapshot is read-only and
        // has a non-null parent.
        this.disposed = true;
        if (this.readOnly && (snapshot = this.parent) != null) {
            snapshot.dispose();
        }
    }

    @Override
    public final long getId() {
        return getParentOrGlobal().getId();
    }

    @Override
    public final void recordPrevious(SnapshotIdSet snapshotIdSet) {
        getParentOrGlobal().recordPrevious(snapshotIdSet);
    }

    @Override
    public final SnapshotKind getKind() {
        return getParentOrGlobal().getKind();
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1 callback) {
        // Merging is forced on here, whatever mergeParentObservers says.
        Function1 mergeReadObserver = CaptureStage.mergeObservers(callback, this.readObserver, true);
        // Without parent merging, the parent takes a plain nested snapshot with no observer and
        // nestedOf wraps it with the merged observer; otherwise the parent receives the merged
        // observer directly.
        if (!this.mergeParentObservers) {
            return CaptureStage.nestedOf(getParentOrGlobal().takeNestedSnapshot((Function1) null), mergeReadObserver, true);
        }
        return getParentOrGlobal().takeNestedSnapshot(mergeReadObserver);
    }

    /**
     * With no parent, the forwarding methods act on CaptureStage.emptySnapshot.
     */
    public final Snapshot getParentOrGlobal() {
        Snapshot snapshot = this.parent;
        return snapshot == null ? CaptureStage.emptySnapshot : snapshot;
    }
}
