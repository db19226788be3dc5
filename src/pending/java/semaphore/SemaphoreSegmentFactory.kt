package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

// Фабрика сегментов семафора: создаёт сегмент с номером id, следующий за prev.
internal object SemaphoreSegmentFactory : kotlin.jvm.functions.Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Same construction as SemaphoreSegmentCreator: a new segment linked after prev.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
