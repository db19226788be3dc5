/*
 * Serializer for PaymentMethodCreateBody. It maps five properties to snake_case wire names, and
 * only auto_renew is optional. deserialize reads elements sequentially or through an index loop,
 * marking each one read as a bit. It then requires bits 0 to 3 before building the object. An
 * absent auto_renew decodes as true, and serialize omits auto_renew when it is true unless the
 * encoder asks for defaults.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PaymentMethodCreateBodySerializer : GeneratedSerializer<PaymentMethodCreateBody> {
    /**
     * Element order sets indices 0 to 4; the true flag on auto_renew marks it optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.PaymentMethodCreateBody", this, 5).apply {
        addElement("device_id", false)
        addElement("tariff_id", false)
        addElement("offer_accepted", false)
        addElement("recurring_consent_accepted", false)
        addElement("auto_renew", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, StringSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer
    )

    override fun deserialize(decoder: Decoder): PaymentMethodCreateBody {
        val d = decoder.beginStructure(descriptor)
        // Bit i records that element i was read.
        var seen = 0
        var deviceId: String? = null
        var tariffId: String? = null
        // Both consent flags are required, so these initial values are always replaced once the
        // mask check passes.
        var offerAccepted = false
        var recurringConsentAccepted = false
        // Starts at true so that an input without auto_renew yields true.
        var autoRenew = true
        if (d.decodeSequentially()) {
            deviceId = d.decodeStringElement(descriptor, 0)
            tariffId = d.decodeStringElement(descriptor, 1)
            offerAccepted = d.decodeBooleanElement(descriptor, 2)
            recurringConsentAccepted = d.decodeBooleanElement(descriptor, 3)
            autoRenew = d.decodeBooleanElement(descriptor, 4)
            // 31 is 0b11111, meaning all five elements were read.
            seen = 31
        } else {
            var i: Int
            while (true) {
                i = d.decodeElementIndex(descriptor)
                if (i == CompositeDecoder.DECODE_DONE) break
                when (i) {
                    0 -> deviceId = d.decodeStringElement(descriptor, 0)
                    1 -> tariffId = d.decodeStringElement(descriptor, 1)
                    2 -> offerAccepted = d.decodeBooleanElement(descriptor, 2)
                    3 -> recurringConsentAccepted = d.decodeBooleanElement(descriptor, 3)
                    4 -> autoRenew = d.decodeBooleanElement(descriptor, 4)
                    else -> throw UnknownFieldException(i)
                }
                seen = seen or (1 shl i)
            }
        }
        d.endStructure(descriptor)
        // All elements except "auto_renew" are required
        if ((seen and 0xF) != 0xF) {
            // 0xF covers bits 0 to 3. If tariff_id is missing, seen is 0b11101 = 29, and 29 and 15
            // gives 13, so this throws.
            throwMissingFieldException(seen, 0xF, descriptor)
        }
        // The non-null assertions on the ids hold once the mask check has passed.
        return PaymentMethodCreateBody(
            deviceId = deviceId!!,
            tariffId = tariffId!!,
            offerAccepted = offerAccepted,
            recurringConsentAccepted = recurringConsentAccepted,
            autoRenew = autoRenew
        )
    }

    override fun serialize(encoder: Encoder, value: PaymentMethodCreateBody) {
        val e = encoder.beginStructure(descriptor)
        e.encodeStringElement(descriptor, 0, value.deviceId)
        e.encodeStringElement(descriptor, 1, value.tariffId)
        e.encodeBooleanElement(descriptor, 2, value.offerAccepted)
        e.encodeBooleanElement(descriptor, 3, value.recurringConsentAccepted)
        // auto_renew is written only when it is false or defaults are forced, and decoding
        // restores true when it is absent.
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.autoRenew != true) {
            e.encodeBooleanElement(descriptor, 4, value.autoRenew)
        }
        e.endStructure(descriptor)
    }
}
