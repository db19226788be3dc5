/*
 * Serializer for ProductLimitsDto that maps seven snake_case keys to its fields. The descriptor is
 * built once in init and lists the elements by index. childSerializers, deserialize and serialize
 * all depend on that index order. deserialize collects the values plus a bitmask of which keys
 * were read, and passes both to the ProductLimitsDto constructor. serialize leaves out any field
 * equal to the literal it is compared against, unless the format asks for defaults to be encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ProductLimitsDtoSerializer : GeneratedSerializer<ProductLimitsDto> {
    override val descriptor: SerialDescriptor
    init {
        // Seven is the element count; the second argument true on each addElement marks that
        // element optional, so the format accepts input that lacks the key.
        val descriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.ProductLimitsDto", this, 7)
        descriptor.addElement("free_tests_limit", true)
        descriptor.addElement("free_tests_period", true)
        descriptor.addElement("subscription_required_for_alarm", true)
        descriptor.addElement("trial_price_rub", true)
        descriptor.addElement("trial_duration_seconds", true)
        descriptor.addElement("monthly_price_rub", true)
        descriptor.addElement("yearly_price_rub", true)
        this.descriptor = descriptor
    }

    /**
     * The order must match descriptor indices 0 to 6: index 1 (free_tests_period) is the only
     * String, index 2 (subscription_required_for_alarm) the only Boolean, and the rest are Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): ProductLimitsDto {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // These starting values reach the constructor for any key the input lacks; the bitmask is
        // what tells which values were actually read, and freeTestsPeriod starts as null.
        var freeTestsLimit = 0
        var freeTestsPeriod: String? = null
        var subscriptionRequiredForAlarm = false
        var trialPriceRub = 0
        var trialDurationSeconds = 0
        var monthlyPriceRub = 0
        var yearlyPriceRub = 0
        // Each bit marks an element that was present in the input.
        var localBitMask = 0

        // When the format returns true, it promises every element in descriptor order, so all
        // seven are read by index without a loop and the mask is set to 127 (bits 0 through 6).
        if (compositeDecoder.decodeSequentially()) {
            freeTestsLimit = compositeDecoder.decodeIntElement(descriptor, 0)
            freeTestsPeriod = compositeDecoder.decodeStringElement(descriptor, 1)
            subscriptionRequiredForAlarm = compositeDecoder.decodeBooleanElement(descriptor, 2)
            trialPriceRub = compositeDecoder.decodeIntElement(descriptor, 3)
            trialDurationSeconds = compositeDecoder.decodeIntElement(descriptor, 4)
            monthlyPriceRub = compositeDecoder.decodeIntElement(descriptor, 5)
            yearlyPriceRub = compositeDecoder.decodeIntElement(descriptor, 6)
            localBitMask = 127
        } else {
            var decoding = true
            while (decoding) {
                // Otherwise keys arrive in any order and each index sets bit 1 shl index; for
                // example, input with only monthly_price_rub and yearly_price_rub yields a mask of
                // 32 or 64 = 96. A repeated key overwrites the earlier value, and any index beyond
                // 6 throws UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        freeTestsLimit = compositeDecoder.decodeIntElement(descriptor, 0)
                        localBitMask = localBitMask or 1
                    }
                    1 -> {
                        freeTestsPeriod = compositeDecoder.decodeStringElement(descriptor, 1)
                        localBitMask = localBitMask or 2
                    }
                    2 -> {
                        subscriptionRequiredForAlarm = compositeDecoder.decodeBooleanElement(descriptor, 2)
                        localBitMask = localBitMask or 4
                    }
                    3 -> {
                        trialPriceRub = compositeDecoder.decodeIntElement(descriptor, 3)
                        localBitMask = localBitMask or 8
                    }
                    4 -> {
                        trialDurationSeconds = compositeDecoder.decodeIntElement(descriptor, 4)
                        localBitMask = localBitMask or 16
                    }
                    5 -> {
                        monthlyPriceRub = compositeDecoder.decodeIntElement(descriptor, 5)
                        localBitMask = localBitMask or 32
                    }
                    6 -> {
                        yearlyPriceRub = compositeDecoder.decodeIntElement(descriptor, 6)
                        localBitMask = localBitMask or 64
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure follows the last element read, so the decoder finishes the object before
        // the result is built.
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the constructor's parameter order, not descriptor order: the mask
        // first, then the five Int fields, then the period string and the Boolean.
        return ProductLimitsDto(
            localBitMask,
            freeTestsLimit,
            trialPriceRub,
            trialDurationSeconds,
            monthlyPriceRub,
            yearlyPriceRub,
            freeTestsPeriod,
            subscriptionRequiredForAlarm,
        )
    }

    override fun serialize(encoder: Encoder, value: ProductLimitsDto) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // Each field is written only when the format encodes defaults or the value differs from
        // its literal (3, "day", true, 1, 259200, 249, 2777); for example, freeTestsLimit 3 is
        // skipped by default, while 5 is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.freeTestsLimit != 3) {
            output.encodeIntElement(descriptor, 0, value.freeTestsLimit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.freeTestsPeriod != "day") {
            output.encodeStringElement(descriptor, 1, value.freeTestsPeriod)
        }
        // Because the comparison is against true, a false flag is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.subscriptionRequiredForAlarm != true) {
            output.encodeBooleanElement(descriptor, 2, value.subscriptionRequiredForAlarm)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.trialPriceRub != 1) {
            output.encodeIntElement(descriptor, 3, value.trialPriceRub)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.trialDurationSeconds != 259200) {
            output.encodeIntElement(descriptor, 4, value.trialDurationSeconds)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.monthlyPriceRub != 249) {
            output.encodeIntElement(descriptor, 5, value.monthlyPriceRub)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.yearlyPriceRub != 2777) {
            output.encodeIntElement(descriptor, 6, value.yearlyPriceRub)
        }
        output.endStructure(descriptor)
    }
}
