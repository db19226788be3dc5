/*
 * Converts MailingInboxDto to and from a structure with a single optional element, items, whose
 * list serializer comes from entry 0 of MailingInboxDto.serializers. Writing drops an empty list
 * unless the format encodes defaults, and reading turns a missing items key into an empty list, so
 * both directions treat absent and empty alike.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
// This file names the inbox items MailingBlockDto; they are the messages.
import network.MailingMessageDto as MailingBlockDto

@OptIn(InternalSerializationApi::class)
object MailingInboxDtoSerializer : GeneratedSerializer<MailingInboxDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.MailingInboxDto", this, 1).apply {
            // Index 0 is the only element; the descriptor size of 1 above must stay equal to the
            // number of addElement calls.
            addElement("items", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The same serializer entry is used below for both encoding and decoding, cast to a list
        // of messages, so childSerializers and the element actually read and written stay in step.
        return arrayOf(MailingInboxDto.serializers[0].value)
    }

    override fun serialize(encoder: Encoder, value: MailingInboxDto) {
        encoder.encodeStructure(descriptor) {
            // The check uses structural list equality, so any empty list counts as the default,
            // not only the emptyList() instance.
            if (shouldEncodeElementDefault(descriptor, 0) || value.items != emptyList<MailingBlockDto>()) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    MailingInboxDto.serializers[0].value as KSerializer<List<MailingBlockDto>>,
                    value.items,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): MailingInboxDto {
        return decoder.decodeStructure(descriptor) {
            var items: List<MailingBlockDto>? = null
            // Sequential mode reads index 0 once, with no key lookup.
            if (decodeSequentially()) {
                items =
                    decodeSerializableElement(
                        descriptor,
                        0,
                        MailingInboxDto.serializers[0].value as KSerializer<List<MailingBlockDto>>,
                        null,
                    )
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        // The list decoded so far is passed as the previous value, so a repeated
                        // items key is handed to the list serializer together with the earlier
                        // result.
                        0 -> items =
                            decodeSerializableElement(
                                descriptor,
                                0,
                                MailingInboxDto.serializers[0].value as KSerializer<List<MailingBlockDto>>,
                                items,
                            )
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            MailingInboxDto(items ?: emptyList())
        }
    }
}
