/*
 * Hands out the shared AnalyticsEventBatch serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class EventsBatchRequestSerializer {
    public final KSerializer<AnalyticsEventBatch> serializer() {
        return AnalyticsEventBatchSerializer.INSTANCE;
    }
}
