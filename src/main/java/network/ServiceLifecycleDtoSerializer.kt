/*
 * Reads and writes ServiceLifecycleDto with four optional elements: the shutdown_mode flag and
 * three nullable strings for declared_shutdown_at, shutdown_at and message. Decoding fills locals
 * that start at false or null, records each element read as a bit in a mask, and passes the mask
 * and values to the constructor. Encoding skips any field that equals false or null unless the
 * format asks to write defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object ServiceLifecycleDtoSerializer : GeneratedSerializer<ServiceLifecycleDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.ServiceLifecycleDto", this, 4).apply {
            // All four elements are marked optional, so input may omit any of them.
            addElement("shutdown_mode", true)
            addElement("declared_shutdown_at", true)
            addElement("shutdown_at", true)
            addElement("message", true)
        }

    /**
     * Indices 0 to 3 map to these serializers in the same order as the elements above.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): ServiceLifecycleDto {
        val s = descriptor
        val c = decoder.beginStructure(s)
        var l0 = false
        var l1: String? = null; var l2: String? = null; var l3: String? = null
        var mask = 0
        if (c.decodeSequentially()) {
            l0 = c.decodeBooleanElement(s, 0)
            l1 = c.decodeNullableSerializableElement(s, 1, StringSerializer, null)
            l2 = c.decodeNullableSerializableElement(s, 2, StringSerializer, null)
            l3 = c.decodeNullableSerializableElement(s, 3, StringSerializer, null)
            // Sequential decoding reads all four elements, so mask is 0b1111 = 15.
            mask = 0b1111
        } else while (true) {
            when (val i = c.decodeElementIndex(s)) {
                // For example, {"shutdown_mode": true} sets only bit 0, leaving mask at 1 and the
                // three strings null.
                0 -> { l0 = c.decodeBooleanElement(s, 0); mask = mask or 0b1 }
                1 -> { l1 = c.decodeNullableSerializableElement(s, 1, StringSerializer, l1); mask = mask or 0b10 }
                2 -> { l2 = c.decodeNullableSerializableElement(s, 2, StringSerializer, l2); mask = mask or 0b100 }
                3 -> { l3 = c.decodeNullableSerializableElement(s, 3, StringSerializer, l3); mask = mask or 0b1000 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure runs after either DECODE_DONE or the sequential reads and closes the
        // structure opened above.
        c.endStructure(s)
        return ServiceLifecycleDto(mask, l0, l1, l2, l3)
    }

    override fun serialize(encoder: Encoder, value: ServiceLifecycleDto) {
        val s = descriptor
        val c = encoder.beginStructure(s)
        // A false flag counts as the default here; for example, shutdownMode false with all
        // strings null and defaults off encodes as an empty structure.
        if (c.shouldEncodeElementDefault(s, 0) || value.shutdownMode != false) {
            c.encodeBooleanElement(s, 0, value.shutdownMode)
        }
        if (c.shouldEncodeElementDefault(s, 1) || value.declaredShutdownAt != null) {
            c.encodeNullableSerializableElement(s, 1, StringSerializer, value.declaredShutdownAt)
        }
        if (c.shouldEncodeElementDefault(s, 2) || value.shutdownAt != null) {
            c.encodeNullableSerializableElement(s, 2, StringSerializer, value.shutdownAt)
        }
        if (c.shouldEncodeElementDefault(s, 3) || value.message != null) {
            c.encodeNullableSerializableElement(s, 3, StringSerializer, value.message)
        }
        c.endStructure(s)
    }
}
