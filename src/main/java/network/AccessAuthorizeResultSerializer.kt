/*
 * Serializer that maps AccessAuthorizeResult to the wire names allowed, reason and
 * free_tests_remaining, using library-internal types that the file-level suppressions and opt-in
 * make reachable. deserialize fills local variables, either in one ordered pass or by looping over
 * the element indices the decoder reports. Each index it reads sets one bit in a mask, and the
 * mask is checked for the required bits before the object is built. serialize always writes
 * allowed and reason, and leaves out the count when it is 0 unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object AccessAuthorizeResultSerializer : GeneratedSerializer<AccessAuthorizeResult> {
    /**
     * The order of addElement calls fixes indices 0 to 2 used everywhere below; the second
     * argument marks an element optional, and only free_tests_remaining is.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.AccessAuthorizeResult", this, 3).apply {
        addElement("allowed", false)
        addElement("reason", false)
        addElement("free_tests_remaining", true)
    }

    /**
     * Must list serializers in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer, StringSerializer, IntSerializer
    )

    override fun deserialize(decoder: Decoder): AccessAuthorizeResult {
        val d = decoder.beginStructure(descriptor)
        // Bit i is set once element i is read; reading allowed and free_tests_remaining only gives
        // 0b101 = 5.
        var seen = 0
        var allowed = false
        var reason: String? = null
        var freeTestsRemaining = 0
        // This path is for formats that promise every element in descriptor order, so all three
        // bits are set at once.
        if (d.decodeSequentially()) {
            allowed = d.decodeBooleanElement(descriptor, 0)
            reason = d.decodeStringElement(descriptor, 1)
            freeTestsRemaining = d.decodeIntElement(descriptor, 2)
            seen = 7
        } else {
            var i: Int
            while (true) {
                // Returns the next element present in the input, in any order, until DECODE_DONE.
                i = d.decodeElementIndex(descriptor)
                if (i == CompositeDecoder.DECODE_DONE) break
                when (i) {
                    0 -> allowed = d.decodeBooleanElement(descriptor, 0)
                    1 -> reason = d.decodeStringElement(descriptor, 1)
                    2 -> freeTestsRemaining = d.decodeIntElement(descriptor, 2)
                    else -> throw UnknownFieldException(i)
                }
                seen = seen or (1 shl i)
            }
        }
        d.endStructure(descriptor)
        // "allowed" and "reason" are required
        if ((seen and 3) != 3) {
            // With seen = 5, 5 and 3 gives 1, so reason counts as missing and this throws.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // When the count was absent, freeTestsRemaining keeps its initial 0, which matches what
        // serialize leaves out.
        return AccessAuthorizeResult(allowed = allowed, reason = reason!!, freeTestsRemaining = freeTestsRemaining)
    }

    override fun serialize(encoder: Encoder, value: AccessAuthorizeResult) {
        val e = encoder.beginStructure(descriptor)
        e.encodeBooleanElement(descriptor, 0, value.allowed)
        e.encodeStringElement(descriptor, 1, value.reason)
        // A count of 0 is omitted, and decoding then restores 0, so a round trip keeps the value.
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.freeTestsRemaining != 0) {
            e.encodeIntElement(descriptor, 2, value.freeTestsRemaining)
        }
        e.endStructure(descriptor)
    }
}
