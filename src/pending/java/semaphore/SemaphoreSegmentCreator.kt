package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

// Фабрика сегментов семафора: создаёт сегмент с номером id, следующий за prev.
internal object SemaphoreSegmentCreator :
    kotlin.jvm.functions.Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    
    /**
     * Builds a new segment on every call; prev may be null.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
