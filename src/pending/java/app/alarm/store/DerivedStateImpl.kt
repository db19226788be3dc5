/*
 * Caches a calculation's result per snapshot and records which state objects it read, and at what
 * nesting depth, so later reads reuse the result while the record stays valid. getValue and
 * currentResultRecord fetch the record current for the active snapshot and hand it to
 * calculateResult. calculateResult either returns that record when it is valid, or reruns the
 * calculation under a DependencyRecorder and stores the outcome in a record. Derived-state
 * observers receive start and done notifications around both paths. A shared level counter from
 * CalculationLevels tracks nesting across derived states read inside one another.
 */
package app.alarm.store

import androidx.collection.MutableObjectIntMap
import app.photo.model.Snapshot
import app.photo.model.SnapshotObservation
import app.photo.model.Snapshots
import app.photo.model.StateObject
import app.photo.model.StateRecord
import app.photo.model.TrackedState
import counters.ReadCounter

class DerivedStateImpl<T>(val calculation: () -> T?, val policy: SnapshotMutationPolicy<T?>?) : StateObject(), SnapshotState<T?> {
    /**
     * Head of this object's record chain. The init block seeds it with a record for the creating
     * snapshot, and assignFirstRecord replaces it.
     */
    var currentRecord: AlarmViewModel<T?>

    override fun assignFirstRecord(value: StateRecord?): Unit {
        this.currentRecord = value as AlarmViewModel<T?>
    }

    override fun firstStateRecord(): StateRecord? {
        return this.currentRecord
    }

    override fun getValue(): T? {
        val observer = Snapshots.currentSnapshot().readObserver
        observer?.invoke(this)
        val snapshot: Snapshot = Snapshots.currentSnapshot()
        // With forceRecompute true, a still-valid record is not recalculated. Instead its recorded
        // reads are replayed to the current read observer, after this object itself was reported
        // above.
        return calculateResult(Snapshots.currentFor(currentRecord, snapshot) as AlarmViewModel<T?>, snapshot, forceRecompute = true, calculation).result as T?
    }

    fun currentResultRecord(): AlarmViewModel<T?> {
        val snapshot: Snapshot = Snapshots.currentSnapshot()
        // Passes forceRecompute false, so a valid record comes back without replaying its reads.
        // An invalid record is still recalculated.
        return calculateResult(Snapshots.currentFor(currentRecord, snapshot) as AlarmViewModel<T?>, snapshot, forceRecompute = false, calculation)
    }

    init {
        this.currentRecord = AlarmViewModel(Snapshots.currentSnapshot().id)
    }

    fun calculateResult(readable: AlarmViewModel<T?>, snapshot: Snapshot, forceRecompute: Boolean, calculation: () -> T?): AlarmViewModel<T?> {
        var record: AlarmViewModel<T?> = readable
        if (readable.isValid(this, snapshot)) {
            if (forceRecompute) {
                val observers = StateObservers.derivedStateObservers()
                val startContent = observers.content
                for (index in 0 until observers.size) {
                    (startContent[index] as DerivedStateObserver).start()
                }
                try {
                    val dependencies = readable.dependencies
                    val levelRef = CalculationLevels.calculationLevel.get() as ReadCounter?
                        ?: ReadCounter().also { CalculationLevels.calculationLevel.set(it) }
                    // Each dependency is replayed at baseLevel plus its recorded depth, then the
                    // counter returns to base. For example, base 2 and a read recorded at 1 report
                    // level 3.
                    val baseLevel = levelRef.value
                    // Replays the recorded reads so the current observer sees them again.
                    dependencies.forEach { stateObject, readLevel ->
                        levelRef.value = baseLevel + readLevel
                        snapshot.readObserver?.invoke(stateObject)
                    }
                    levelRef.value = baseLevel
                } finally {
                    val doneContent = observers.content
                    for (index in 0 until observers.size) {
                        (doneContent[index] as DerivedStateObserver).done()
                    }
                }
            }
            return readable
        }
        val newDependencies = MutableObjectIntMap<TrackedState>()
        val levelRef = CalculationLevels.calculationLevel.get() as ReadCounter?
            ?: ReadCounter().also { CalculationLevels.calculationLevel.set(it) }
        val baseLevel = levelRef.value
        val observers = StateObservers.derivedStateObservers()
        val startContent = observers.content
        for (index in 0 until observers.size) {
            (startContent[index] as DerivedStateObserver).start()
        }
        // The calculation runs one level deeper than its caller. From base 0 it runs at level 1,
        // and a derived state read inside it starts from base 1.
        val nestedLevel = baseLevel + 1
        val result = try {
            levelRef.value = nestedLevel
            val value = SnapshotObservation.observe(DependencyRecorder(this, levelRef, newDependencies, baseLevel, 0), calculation)
            levelRef.value = baseLevel
            value
        } finally {
            val doneContent = observers.content
            for (index in 0 until observers.size) {
                (doneContent[index] as DerivedStateObserver).done()
            }
        }
        val sync = Snapshots.sync
        synchronized(sync) {
            val currentSnapshot = Snapshots.currentSnapshot()
            val previous = readable.result
            val mutationPolicy = policy
            // When a policy exists and judges the new result equivalent to a previously set one,
            // the existing record is kept with refreshed dependencies and hash. With a null
            // policy, every recalculation gets a new record.
            if (previous !== AlarmViewModel.Unset && mutationPolicy != null && mutationPolicy.equivalent(result as T?, previous as T?)) {
                readable.dependencies = newDependencies
                readable.resultHash = readable.readableHash(this, currentSnapshot)
            } else {
                val first = currentRecord
                // JVM monitors are reentrant, so this nested synchronized on the same
                // Snapshots.sync lock does not block.
                val created = synchronized(sync) {
                    val newRecord = Snapshots.newRecordLocked(first, this)
                    newRecord.assign(first)
                    newRecord.snapshotId = currentSnapshot.id
                    newRecord
                }
                record = created as AlarmViewModel<T?>
                record.dependencies = newDependencies
                record.resultHash = record.readableHash(this, currentSnapshot)
                record.result = result
            }
        }
        val counter = CalculationLevels.calculationLevel.get() as ReadCounter?
        // Only the outermost calculation marks the record as valid for the current snapshot.
        if (counter != null && counter.value == 0) {
            // Nested calculations, seen with the counter above zero, return their record without
            // this notification or the validity stamp.
            Snapshots.currentSnapshot().notifyObjectsInitialized()
            synchronized(sync) {
                val currentSnapshot = Snapshots.currentSnapshot()
                record.validSnapshotId = currentSnapshot.id
                record.validSnapshotWriteCount = currentSnapshot.writeCount
            }
            return record
        }
        return record
    }

    public override fun toString(): String {
        Snapshots.current(currentRecord) as AlarmViewModel<T?>
        val record = Snapshots.current(currentRecord) as AlarmViewModel<T?>
        // Shows the cached result only when the current record is valid for the current snapshot,
        // and never triggers a calculation.
        return "DerivedState(value=" + (if (record.isValid(this, Snapshots.currentSnapshot())) record.result.toString() else "<Not calculated>") + ")@" + hashCode()
    }
}
