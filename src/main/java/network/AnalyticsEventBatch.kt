/*
 * Wraps a list of AnalyticsEventBody records so they serialize as one batch object.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
public data class AnalyticsEventBatch(
    public val events: List<AnalyticsEventBody>,
)
