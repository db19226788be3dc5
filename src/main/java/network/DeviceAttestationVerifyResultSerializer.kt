/*
 * Reads and writes DeviceAttestationVerifyResult as a structure with one Boolean element,
 * verified. Decoding takes the in-order path when the format allows it and otherwise loops over
 * element indices. Either way, a bit mask of the fields read is passed to the result's constructor
 * along with the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// сгенерированный kotlinx-сериализатор
internal object DeviceAttestationVerifyResultSerializer : GeneratedSerializer<DeviceAttestationVerifyResult> {
    /**
     * There is one element, and false marks verified as not optional in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.DeviceAttestationVerifyResult", this, 1).apply {
        addElement("verified", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)
    override fun deserialize(decoder: Decoder): DeviceAttestationVerifyResult {
        val s = descriptor; val c = decoder.beginStructure(s)
        var mask = 0; var b0 = false
        // Sequential formats supply every element in order, so the single field is read directly
        // and bit 0 is set.
        if (c.decodeSequentially()) { b0 = c.decodeBooleanElement(s, 0); mask = 1 }
        else while (true) {
            when (val i = c.decodeElementIndex(s)) {
                0 -> { b0 = c.decodeBooleanElement(s, 0); mask = 1 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        c.endStructure(s)
        // If verified never arrived, mask stays 0 and b0 stays false, and both go to the
        // constructor.
        return DeviceAttestationVerifyResult(mask, b0)
    }
    override fun serialize(encoder: Encoder, value: DeviceAttestationVerifyResult) {
        val s = descriptor; val c = encoder.beginStructure(s)
        c.encodeBooleanElement(s, 0, value.verified)
        c.endStructure(s)
    }
}
