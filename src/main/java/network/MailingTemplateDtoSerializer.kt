/*
 * Serializes and deserializes MailingTemplateDto with kotlinx.serialization as seven optional
 * elements. Decoding either reads every element in order when the decoder supports sequential
 * decoding, or loops over element indices from the input. In both cases it records each element it
 * reads as a bit in a mask, and that mask is the first argument to the MailingTemplateDto
 * constructor. Encoding omits any element that equals its default value, unless the format asks
 * for defaults. The list serializer for blocks comes from MailingTemplateDto.serializers[6], which
 * childSerializers, deserialize and serialize all share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MailingTemplateDtoSerializer : GeneratedSerializer<MailingTemplateDto> {
  /**
   * Element order fixes the indices 0 to 6 that both decode and encode use, and the snake_case
   * names are the keys on the wire. Reordering entries here without changing every index below
   * would mix up fields.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.MailingTemplateDto", this, 7).apply {
      addElement("layout", isOptional = true)
      addElement("accent", isOptional = true)
      addElement("align", isOptional = true)
      addElement("icon", isOptional = true)
      addElement("button_style", isOptional = true)
      addElement("show_brand", isOptional = true)
      addElement("blocks", isOptional = true)
    }

  /**
   * Serializers must appear in the same order as the descriptor elements, so show_brand at index 5
   * is Boolean and blocks at index 6 uses the shared list serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), MailingTemplateDto.serializers[6].value)

  override fun deserialize(decoder: Decoder): MailingTemplateDto {
    val desc = descriptor
    val composite = decoder.beginStructure(desc)
    val serializers = MailingTemplateDto.serializers
    // Starts as null because it is passed as the previous value when blocks is decoded in the
    // index loop.
    var blocks: List<MailingBlockDto>? = null
    var showBrand: Boolean
    var layout: String?
    var accent: String?
    var align: String?
    var icon: String?
    var buttonStyle: String?
    // bit mask of the elements present in the input
    var seenMask: Int
    // In sequential mode all seven elements are read in order, so the mask is 127, which is
    // 1+2+4+8+16+32+64.
    if (composite.decodeSequentially()) {
      layout = composite.decodeStringElement(desc, 0)
      accent = composite.decodeStringElement(desc, 1)
      align = composite.decodeStringElement(desc, 2)
      icon = composite.decodeStringElement(desc, 3)
      buttonStyle = composite.decodeStringElement(desc, 4)
      showBrand = composite.decodeBooleanElement(desc, 5)
      blocks = composite.decodeSerializableElement(desc, 6, serializers[6].value)
      seenMask = 127
    } else {
      var reading = true
      // Placeholders for absent elements; an absent element leaves its bit at 0 in the mask. For
      // example, input holding only accent and blocks gives 2 or 64, which is 66.
      showBrand = false
      layout = null
      accent = null
      align = null
      icon = null
      buttonStyle = null
      seenMask = 0
      while (reading) {
        val index = composite.decodeElementIndex(desc)
        when (index) {
          -1 -> {
            reading = false
          }
          0 -> {
            layout = composite.decodeStringElement(desc, 0)
            seenMask = seenMask or 1
          }
          1 -> {
            accent = composite.decodeStringElement(desc, 1)
            seenMask = seenMask or 2
          }
          2 -> {
            align = composite.decodeStringElement(desc, 2)
            seenMask = seenMask or 4
          }
          3 -> {
            icon = composite.decodeStringElement(desc, 3)
            seenMask = seenMask or 8
          }
          4 -> {
            buttonStyle = composite.decodeStringElement(desc, 4)
            seenMask = seenMask or 16
          }
          5 -> {
            showBrand = composite.decodeBooleanElement(desc, 5)
            seenMask = seenMask or 32
          }
          6 -> {
            blocks = composite.decodeSerializableElement(desc, 6, serializers[6].value, blocks)
            seenMask = seenMask or 64
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Closes the structure only after the loop has consumed every element.
    composite.endStructure(desc)
    return MailingTemplateDto(seenMask, layout, accent, align, icon, buttonStyle, showBrand, blocks)
  }

  override fun serialize(encoder: Encoder, value: MailingTemplateDto) {
    val blocks = value.blocks
    val showBrand = value.showBrand
    val buttonStyle = value.buttonStyle
    val icon = value.icon
    val align = value.align
    val accent = value.accent
    val layout = value.layout
    val desc = descriptor
    val composite = encoder.beginStructure(desc)
    // values equal to their defaults are written only when the format asks for defaults
    if (composite.shouldEncodeElementDefault(desc, 0) || layout != "card") {
      composite.encodeStringElement(desc, 0, layout)
    }
    if (composite.shouldEncodeElementDefault(desc, 1) || accent != "yellow") {
      composite.encodeStringElement(desc, 1, accent)
    }
    if (composite.shouldEncodeElementDefault(desc, 2) || align != "center") {
      composite.encodeStringElement(desc, 2, align)
    }
    if (composite.shouldEncodeElementDefault(desc, 3) || icon != "sparkles") {
      composite.encodeStringElement(desc, 3, icon)
    }
    if (composite.shouldEncodeElementDefault(desc, 4) || buttonStyle != "filled") {
      composite.encodeStringElement(desc, 4, buttonStyle)
    }
    // A showBrand of true counts as the default, so only false is written by default.
    if (composite.shouldEncodeElementDefault(desc, 5) || showBrand != true) {
      composite.encodeBooleanElement(desc, 5, showBrand)
    }
    // List equality compares contents, so any empty blocks list counts as the default and is
    // omitted.
    if (composite.shouldEncodeElementDefault(desc, 6) || blocks != emptyList<String?>()) {
      val blocksSerializer = MailingTemplateDto.serializers[6].value
      composite.encodeSerializableElement(desc, 6, blocksSerializer, blocks)
    }
    composite.endStructure(desc)
  }
}
