/*
 * Reads and writes MailingActionDto by hand through the kotlinx.serialization structure API, as
 * five elements: type, url, recipient, subject and body. The descriptor fixes the element indices
 * that childSerializers, deserialize and serialize all rely on, so all of them must keep the same
 * order. Every element is optional: a missing type becomes "dismiss" and missing texts become
 * null. On output those same default values are left out unless the format asks for defaults, so
 * an encoded value decodes back to an equal one. The file-level suppression allows references to
 * library declarations that are not normally visible.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MailingActionDtoSerializer : GeneratedSerializer<MailingActionDto> {
    /**
     * The second argument of each addElement call marks the element optional, so formats accept
     * input without it. The position of each call is the index used below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.MailingActionDto", this, 5).apply {
            addElement("type", true)
            addElement("url", true)
            addElement("recipient", true)
            addElement("subject", true)
            addElement("body", true)
        }

    /**
     * Index 0 is a non-null string and the rest are nullable strings, matching the descriptor
     * order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): MailingActionDto = decoder.decodeStructure(descriptor) {
        var type: String? = null
        var url: String? = null
        var recipient: String? = null
        var subject: String? = null
        var body: String? = null
        var bitMask0 = 0
        // When the decoder reports that elements arrive in declaration order, all five are read
        // directly by index with no lookup.
        if (decodeSequentially()) {
            type = decodeStringElement(descriptor, 0)
            url = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            recipient =
                decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            subject =
                decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            body =
                decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            bitMask0 = 0b1_1111
        } else {
            // Otherwise keys may come in any order or be absent. The loop asks for the next index
            // until DECODE_DONE, and any index outside 0..4 throws UnknownFieldException. A
            // repeated key overwrites the earlier value.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    type = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    url = decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    recipient =
                        decodeNullableSerializableElement(descriptor, 2, String.serializer(), recipient)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    subject = decodeNullableSerializableElement(descriptor, 3, String.serializer(), subject)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    body = decodeNullableSerializableElement(descriptor, 4, String.serializer(), body)
                    bitMask0 = bitMask0 or 0b1_0000
                }
                else -> throw UnknownFieldException(index)
            }
            }
        }
        // Отсутствующий type получает значение по умолчанию
        return@decodeStructure MailingActionDto(
            type = type ?: "dismiss",
            url = url,
            recipient = recipient,
            subject = subject,
            body = body
        )
    }

    override fun serialize(
        encoder: Encoder,
        `value`: MailingActionDto,
    ) {
        encoder.encodeStructure(descriptor) {
            // type is written only when it differs from "dismiss" or the format asks for defaults.
            // For example, a value with type "dismiss" and every other field null encodes as an
            // empty structure when the format does not request defaults.
            if ((value.type != "dismiss") || (shouldEncodeElementDefault(descriptor, 0))) {
                encodeStringElement(descriptor, 0, value.type)
            }
            // Null fields are likewise skipped unless defaults are requested, and decoding
            // restores them as null.
            if ((value.url != null) || (shouldEncodeElementDefault(descriptor, 1))) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
            }
            if ((value.recipient != null) || (shouldEncodeElementDefault(descriptor, 2))) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.recipient)
            }
            if ((value.subject != null) || (shouldEncodeElementDefault(descriptor, 3))) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.subject)
            }
            if ((value.body != null) || (shouldEncodeElementDefault(descriptor, 4))) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.body)
            }
        }
    }
}
