/*
 * Reads and writes PaymentActionResult as three elements: payment_id and status as required
 * strings, and confirmation_url as an optional nullable string. Decoding collects the values and a
 * bit mask, with bit i for element i, then builds the result from both.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object PaymentActionResultSerializer : GeneratedSerializer<PaymentActionResult> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.PaymentActionResult", this, 3).apply {
        // false marks payment_id as required in the descriptor; status is required too, while
        // confirmation_url is optional.
        addElement("payment_id", false)
        addElement("status", false)
        addElement("confirmation_url", true)
    }
    /**
     * The order matches element indices 0 to 2, and the nullable wrapper lets confirmation_url
     * carry null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable)
    override fun deserialize(decoder: Decoder): PaymentActionResult {
        val s = descriptor; val c = decoder.beginStructure(s)
        var mask = 0
        var l0: String? = null; var l1: String? = null; var dm2: String? = null
        if (c.decodeSequentially()) {
            l0 = c.decodeStringElement(s, 0)
            l1 = c.decodeStringElement(s, 1)
            dm2 = c.decodeNullableSerializableElement(s, 2, StringSerializer, null)
            // In the sequential path all three elements are read, so every bit is set: 0b111 = 7.
            mask = 0b111
        } else while (true) {
            when (val i = c.decodeElementIndex(s)) {
                0 -> { l0 = c.decodeStringElement(s, 0); mask = mask or 0b1 }
                1 -> { l1 = c.decodeStringElement(s, 1); mask = mask or 0b10 }
                2 -> { dm2 = c.decodeNullableSerializableElement(s, 2, StringSerializer, dm2); mask = mask or 0b100 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(i)
            }
        }
        c.endStructure(s)
        // For example, input holding only payment_id and status leaves mask at 0b011 = 3 and dm2
        // null.
        return PaymentActionResult(mask, l0, l1, dm2)
    }
    override fun serialize(encoder: Encoder, value: PaymentActionResult) {
        val s = descriptor; val c = encoder.beginStructure(s)
        c.encodeStringElement(s, 0, value.paymentId)
        c.encodeStringElement(s, 1, value.status)
        // confirmation_url is written only when it is non-null or the format asks for defaults;
        // with a null URL and defaults off, the key is left out.
        if (c.shouldEncodeElementDefault(s, 2) || value.confirmationUrl != null) c.encodeNullableSerializableElement(s, 2, StringSerializer, value.confirmationUrl)
        c.endStructure(s)
    }
}
