/*
 * Serializer for TrialEligibilityResult with two elements: a required eligible Boolean and an
 * optional, nullable reason string. deserialize records which elements were read in a bitmask and
 * passes it, with the values, to the result's constructor. serialize always writes eligible, but
 * drops a null reason unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object TrialEligibilityResultSerializer : GeneratedSerializer<TrialEligibilityResult> {
    override val descriptor: SerialDescriptor
    init {
        val descriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.TrialEligibilityResult", this, 2)
        // The false flag makes eligible non-optional, while true lets reason be missing from the
        // input.
        descriptor.addElement("eligible", false)
        descriptor.addElement("reason", true)
        this.descriptor = descriptor
    }

    /**
     * Index order is a Boolean for eligible, then a nullable String for reason.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): TrialEligibilityResult {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var eligible = false
        var reason: String? = null
        // Each bit marks an element that was present in the input.
        var localBitMask = 0

        // Sequential formats supply both elements in order, so the mask becomes 3 (bits 0 and 1).
        if (compositeDecoder.decodeSequentially()) {
            eligible = compositeDecoder.decodeBooleanElement(descriptor, 0)
            reason = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            localBitMask = 3
        } else {
            var decoding = true
            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        eligible = compositeDecoder.decodeBooleanElement(descriptor, 0)
                        localBitMask = localBitMask or 1
                    }
                    1 -> {
                        // The current reason is passed as the previous value; an explicit null in
                        // the input still sets bit 2, so an absent reason and a null reason both
                        // leave reason null but differ in the mask.
                        reason = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), reason)
                        localBitMask = localBitMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The constructor order is mask, reason, eligible, which differs from descriptor order.
        return TrialEligibilityResult(localBitMask, reason, eligible)
    }

    override fun serialize(encoder: Encoder, value: TrialEligibilityResult) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val eligible = value.eligible
        val reason = value.reason
        output.encodeBooleanElement(descriptor, 0, eligible)
        // A non-null reason such as "x" is always written; a null one only when defaults are
        // encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || reason != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), reason)
        }
        output.endStructure(descriptor)
    }
}
