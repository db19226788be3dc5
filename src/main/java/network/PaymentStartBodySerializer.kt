/*
 * Converts PaymentStartBody to and from a five-element structure keyed device_id, tariff_id,
 * offer_accepted, recurring_consent_accepted and auto_renew. The descriptor fixes these names,
 * their indices 0 to 4, and marks only auto_renew as optional. Deserialize reads the elements
 * either in fixed order or by index. Each read ORs a bit into fieldsSet, and the mask goes to the
 * constructor as seen0. Serialize always writes the first four elements and writes auto_renew only
 * when it is false or the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PaymentStartBodySerializer : GeneratedSerializer<PaymentStartBody> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.milevik.core.data.network.PaymentStartBody",
        this,
        5,
    ).apply {
        addElement("device_id", false)
        addElement("tariff_id", false)
        addElement("offer_accepted", false)
        addElement("recurring_consent_accepted", false)
        // This is the only optional element, matching its initial true in deserialize and the
        // default check in serialize.
        addElement("auto_renew", true)
    }

    /**
     * The order must match the element indices: two strings, then three booleans.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): PaymentStartBody {
        // The booleans start as placeholders, true for auto_renew and false for the required
        // flags. Whether each was really read is recorded only in fieldsSet.
        var autoRenew: Boolean = true
        var recurringConsentAccepted: Boolean = false
        var offerAccepted: Boolean = false
        var tariffId: String? = null
        var deviceId: String? = null
        // Bit i marks element i as read
        var fieldsSet: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)
        // The sequential path reads all five elements in index order, so the mask always ends at
        // 1|2|4|8|16 = 31.
        if (input.decodeSequentially()) {
            deviceId = input.decodeStringElement(descriptor = descriptor, index = 0)
            fieldsSet = fieldsSet or 1
            tariffId = input.decodeStringElement(descriptor = descriptor, index = 1)
            fieldsSet = fieldsSet or 2
            offerAccepted = input.decodeBooleanElement(descriptor = descriptor, index = 2)
            fieldsSet = fieldsSet or 4
            recurringConsentAccepted =
                input.decodeBooleanElement(descriptor = descriptor, index = 3)
            fieldsSet = fieldsSet or 8
            autoRenew = input.decodeBooleanElement(descriptor = descriptor, index = 4)
            fieldsSet = fieldsSet or 16
        } else {
            // Elements may come in any order or be missing. For example, input holding only
            // device_id, tariff_id and offer_accepted ends with fieldsSet 7,
            // recurringConsentAccepted false and autoRenew true.
            consume@ while (true) {
                // A repeated key overwrites the earlier value, and any index outside 0 to 4 throws
                // UnknownFieldException.
                when (val index: Int = input.decodeElementIndex(descriptor = descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@consume
                    0 -> {
                        deviceId = input.decodeStringElement(descriptor = descriptor, index = 0)
                        fieldsSet = fieldsSet or 1
                    }
                    1 -> {
                        tariffId = input.decodeStringElement(descriptor = descriptor, index = 1)
                        fieldsSet = fieldsSet or 2
                    }
                    2 -> {
                        offerAccepted = input.decodeBooleanElement(descriptor = descriptor, index = 2)
                        fieldsSet = fieldsSet or 4
                    }
                    3 -> {
                        recurringConsentAccepted =
                            input.decodeBooleanElement(descriptor = descriptor, index = 3)
                        fieldsSet = fieldsSet or 8
                    }
                    4 -> {
                        autoRenew = input.decodeBooleanElement(descriptor = descriptor, index = 4)
                        fieldsSet = fieldsSet or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor = descriptor)
        // The device and tariff strings may still be null here when their bits are unset.
        return PaymentStartBody(seen0 = fieldsSet, deviceId = deviceId, tariffId = tariffId,
            offerAccepted = offerAccepted, recurringConsentAccepted = recurringConsentAccepted,
            autoRenew = autoRenew)
    }

    override fun serialize(encoder: Encoder, value: PaymentStartBody) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor = descriptor)
        output.encodeStringElement(descriptor = descriptor, index = 0, value = value.deviceId)
        output.encodeStringElement(descriptor = descriptor, index = 1, value = value.tariffId)
        output.encodeBooleanElement(descriptor = descriptor, index = 2,
            value = value.offerAccepted)
        output.encodeBooleanElement(descriptor = descriptor, index = 3,
            value = value.recurringConsentAccepted)
        // auto_renew defaults to true, so it is written only when it differs or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 4) ||
                !value.autoRenew) {
            // For example, autoRenew false is always written. With autoRenew true and defaults
            // off, the key is omitted, and deserialize restores true from its initial value.
            output.encodeBooleanElement(descriptor = descriptor, index = 4, value =
                    value.autoRenew)
        }
        output.endStructure(descriptor = descriptor)
    }
}
