/*
 * Converts MailingBlockDto to and from a six-element structure for kotlinx.serialization. The
 * field "type" is required, the other five are nullable, and "action" is handed to
 * MailingActionDtoSerializer. The descriptor fixes each element's name, index and optionality.
 * childSerializers, deserialize and serialize all use the same indices 0 to 5, so adding or
 * reordering a field means changing all four places together. The file-level suppression lets it
 * reach the library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MailingBlockDtoSerializer : GeneratedSerializer<MailingBlockDto> {
    /**
     * The element count passed here must equal the number of addElement calls. The boolean marks
     * an element as optional, and only "type" is false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.MailingBlockDto", this, 6) .apply {
        addElement("type", false)
        addElement("text", true)
        addElement("align", true)
        addElement("size", true)
        addElement("style", true)
        addElement("action", true)
    }
    /**
     * Entries are positional and must line up with the descriptor's indices, with nullable
     * wrappers on every optional element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, MailingActionDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): MailingBlockDto {
        val dec = decoder.beginStructure(descriptor)
        var type: String? = null
        var text: String? = null
        var align: String? = null
        var size: String? = null
        var style: String? = null
        var action: MailingActionDto? = null
        // When the format promises every element in declared order, each index is read exactly
        // once with no loop. That is why null is passed as the previous value.
        if (dec.decodeSequentially()) {
            type = dec.decodeStringElement(descriptor, 0)
            text = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            align = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            size = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            style = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            action = dec.decodeNullableSerializableElement(descriptor, 5, MailingActionDtoSerializer, null)
        } else {
            // Reads indices until -1 signals the end. A repeated key overwrites the earlier value,
            // which is also passed in as the previous value. An index outside 0 to 5 throws
            // UnknownFieldException.
            loop@ while (true) {
                when (val i = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> type = dec.decodeStringElement(descriptor, 0)
                    1 -> text = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
                    2 -> align = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), align)
                    3 -> size = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), size)
                    4 -> style = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), style)
                    5 -> action = dec.decodeNullableSerializableElement(descriptor, 5, MailingActionDtoSerializer, action)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // The structure is closed before the required check. For example, input with only "text"
        // leaves type null, and MissingFieldException("type") is thrown after this call.
        dec.endStructure(descriptor)
        // "type" is the only required element
        return MailingBlockDto(type ?: throw MissingFieldException("type", descriptor.serialName), text, align, size, style, action)
    }

    override fun serialize(encoder: Encoder, value: MailingBlockDto) {
        val enc = encoder.beginStructure(descriptor) 
        enc.encodeStringElement(descriptor, 0, value.type)
        // Each optional element is skipped when it is null, unless the encoder asks for defaults.
        // For example, text = null with default encoding off writes no "text" key at all, and
        // decoding reads that back as null.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.text != null) enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.align != null) enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.align)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.size != null) enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.size)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.style != null) enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.style)
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.action != null) enc.encodeNullableSerializableElement(descriptor, 5, MailingActionDtoSerializer, value.action)
        enc.endStructure(descriptor)
    }

}
