/*
 * Reads and writes PriceConfirmationBody by hand through the kotlinx.serialization structure API,
 * as a structure of tariff_id, offer_accepted and recurring_consent_accepted. All three elements
 * are required. Decoding therefore tracks which ones arrived in a bit mask and fails through
 * throwMissingFieldException when any is absent, while encoding always writes all three. The
 * descriptor order sets the indices shared by childSerializers, deserialize and serialize. The
 * object is internal, so it is usable only inside its module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PriceConfirmationBodySerializer : GeneratedSerializer<PriceConfirmationBody> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.PriceConfirmationBody", this, 3).apply {
            addElement("tariff_id", false)
            addElement("offer_accepted", false)
            addElement("recurring_consent_accepted", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
        )

    override fun deserialize(decoder: Decoder): PriceConfirmationBody = decoder.decodeStructure(descriptor) {
        var tariffId: String? = null
        var offerAccepted: Boolean? = null
        var recurringConsentAccepted: Boolean? = null
        var bitMask0 = 0
        // In-order decoding reads every element, so the mask is set to all three bits at once.
        if (decodeSequentially()) {
            tariffId = decodeStringElement(descriptor, 0)
            offerAccepted = decodeBooleanElement(descriptor, 1)
            recurringConsentAccepted = decodeBooleanElement(descriptor, 2)
            bitMask0 = 0b111
        } else {
            // Each decoded index sets its own bit: 0b1 for tariff_id, 0b10 for offer_accepted and
            // 0b100 for recurring_consent_accepted. An unexpected index throws
            // UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    tariffId = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    offerAccepted = decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    recurringConsentAccepted = decodeBooleanElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
            }
        }
        // Все три поля обязательны
        if ((bitMask0 and 0b111) != 0b111) {
            // For example, input without offer_accepted leaves the mask at 0b101, which differs
            // from 0b111. The missing-field error is then raised with the mask and the required
            // pattern, which name the absent field.
            throwMissingFieldException(bitMask0, 0b111, descriptor)
        }
        // Passing the check means every variable was assigned, so the non-null assertions below
        // hold.
        return@decodeStructure PriceConfirmationBody(
            tariffId = tariffId!!,
            offerAccepted = offerAccepted!!,
            recurringConsentAccepted = recurringConsentAccepted!!
        )
    }

    override fun serialize(
        encoder: Encoder,
        `value`: PriceConfirmationBody,
    ) {
        encoder.encodeStructure(descriptor) {
            // No element has a default, so all three are written unconditionally.
            encodeStringElement(descriptor, 0, value.tariffId)
            encodeBooleanElement(descriptor, 1, value.offerAccepted)
            encodeBooleanElement(descriptor, 2, value.recurringConsentAccepted)
        }
    }
}
