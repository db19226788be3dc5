/*
 * Converts AnalyticsEventBatch to and from a one-element structure whose only key, events, is a
 * required list of AnalyticsEventBody. The descriptor fixes that key at index 0. Both deserialize
 * and serialize take the list serializer from AnalyticsEventBatch.cachedSerializers[0].
 * Deserialize passes the list to the constructor together with a bitmask recording whether events
 * was read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AnalyticsEventBatchSerializer : GeneratedSerializer<AnalyticsEventBatch> {
    /**
     * Formats see the serial name given here and the element name below, and every index 0 in this
     * object refers to the events element added here.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.milevik.core.data.network.AnalyticsEventBatch",
        this,
        1,
    ).apply {
        addElement("events", false)
    }

    /**
     * Returns the same list serializer that deserialize and serialize use for index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AnalyticsEventBatch.cachedSerializers[0].value,
    )

    override fun deserialize(decoder: Decoder): AnalyticsEventBatch {
        // Bit 0 marks the "events" element as read
        var fieldsSet: Int = 1
        var events: List<AnalyticsEventBody>? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)
        // When the format promises elements in descriptor order, the single element is read
        // directly and the initial mask of 1 stands.
        if (input.decodeSequentially()) {
            events = input.decodeSerializableElement(descriptor = descriptor, index = 0,
                deserializer = AnalyticsEventBatch.cachedSerializers[0].value, previousValue = null)
        } else {
            // Otherwise elements arrive by index, so the mask restarts at 0 and is set only when
            // events is actually met. Input without it ends with fieldsSet 0 and events null.
            fieldsSet = 0
            consume@ while (true) {
                when (val index: Int = input.decodeElementIndex(descriptor = descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@consume
                    // A repeated events key is decoded again, with the earlier list passed as
                    // previousValue.
                    0 -> {
                        events = input.decodeSerializableElement(descriptor = descriptor, index = 0,
                            deserializer = AnalyticsEventBatch.cachedSerializers[0].value, previousValue = events)
                        fieldsSet = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor = descriptor)
        return AnalyticsEventBatch(seen0 = fieldsSet, events = events)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsEventBatch) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor = descriptor)
        output.encodeSerializableElement(descriptor = descriptor, index = 0,
            serializer = AnalyticsEventBatch.cachedSerializers[0].value, value = value.events)
        output.endStructure(descriptor = descriptor)
    }
}
