/*
 * Converts MailingMessageDto to and from kotlinx.serialization formats using a twelve-element
 * descriptor whose indices tie the descriptor, childSerializers, deserialize and serialize
 * together. deserialize reads elements either in declaration order or by index, and it sets bit i
 * of seen1 for each element i that it reads. It then closes the structure and passes the mask with
 * the values to the MailingMessageDto constructor. serialize always writes the five identifying
 * and notification strings, then writes each remaining element only when it differs from its
 * default or the encoder asks for defaults. The nested template goes through
 * MailingTemplateDtoSerializer in both directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object MailingMessageDtoSerializer : GeneratedSerializer<MailingMessageDto> {
  /**
   * Elements 0 to 4 are marked mandatory and 5 to 11 optional; the order here must match every
   * numeric index used below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.MailingMessageDto",
      this, 12).apply {
    addElement("delivery_id", false)
    addElement("campaign_id", false)
    addElement("message_type", false)
    addElement("notification_title", false)
    addElement("notification_body", false)
    addElement("in_app_title", true)
    addElement("in_app_body", true)
    addElement("button_text", true)
    addElement("action_type", true)
    addElement("action_url", true)
    addElement("template", true)
    addElement("scheduled_at", true)
  }

  /**
   * Slots follow descriptor order: action_type (8) is a non-null String and template (10) uses
   * MailingTemplateDtoSerializer directly, while the other optional text fields share one nullable
   * String serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringNullableSerializer = StringSerializer.nullable
    return arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer,
        StringSerializer, stringNullableSerializer, stringNullableSerializer,
        stringNullableSerializer, StringSerializer, stringNullableSerializer,
        MailingTemplateDtoSerializer, stringNullableSerializer)
  }

  override fun deserialize(decoder: Decoder): MailingMessageDto {
    val dec = decoder.beginStructure(descriptor)
    var deliveryId: String?
    var campaignId: String?
    var messageType: String?
    var notificationTitle: String?
    var notificationBody: String?
    var inAppTitle: String?
    var inAppBody: String?
    var buttonText: String?
    var actionType: String?
    var actionUrl: String?
    var template: MailingTemplateDto?
    var scheduledAt: String?
    var seen1: Int
    // In sequential mode every element is read in order, including the non-null action_type and
    // template, and the mask is set to all twelve bits (0b111111111111 = 4095).
    if (dec.decodeSequentially()) {
      deliveryId = dec.decodeStringElement(descriptor, 0)
      campaignId = dec.decodeStringElement(descriptor, 1)
      messageType = dec.decodeStringElement(descriptor, 2)
      notificationTitle = dec.decodeStringElement(descriptor, 3)
      notificationBody = dec.decodeStringElement(descriptor, 4)
      inAppTitle = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
      inAppBody = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
      buttonText = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
      actionType = dec.decodeStringElement(descriptor, 8)
      actionUrl = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
      template = dec.decodeSerializableElement(descriptor, 10, MailingTemplateDtoSerializer, null)
      scheduledAt = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
      seen1 = 0b111111111111
    } else {
      // Mandatory strings also start as null here, so an absent key leaves null in its variable
      // and its bit clear in seen1 when both reach the constructor.
      deliveryId = null
      campaignId = null
      messageType = null
      notificationTitle = null
      notificationBody = null
      inAppTitle = null
      inAppBody = null
      buttonText = null
      actionType = null
      actionUrl = null
      template = null
      scheduledAt = null
      seen1 = 0
      var done = true
      while (done) {
        // Each index writes one variable and ORs in bit (1 shl index); a message with the five
        // mandatory keys plus action_url yields seen1 = 31 + 512 = 0b1000011111 = 543.
        when (val index = dec.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> done = false
          0 -> {
            deliveryId = dec.decodeStringElement(descriptor, 0)
            seen1 = seen1 or 0b1
          }
          1 -> {
            campaignId = dec.decodeStringElement(descriptor, 1)
            seen1 = seen1 or 0b10
          }
          2 -> {
            messageType = dec.decodeStringElement(descriptor, 2)
            seen1 = seen1 or 0b100
          }
          3 -> {
            notificationTitle = dec.decodeStringElement(descriptor, 3)
            seen1 = seen1 or 0b1000
          }
          4 -> {
            notificationBody = dec.decodeStringElement(descriptor, 4)
            seen1 = seen1 or 0b10000
          }
          5 -> {
            inAppTitle = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, inAppTitle)
            seen1 = seen1 or 0b100000
          }
          6 -> {
            inAppBody = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, inAppBody)
            seen1 = seen1 or 0b1000000
          }
          7 -> {
            buttonText = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer,
                buttonText)
            seen1 = seen1 or 0b10000000
          }
          8 -> {
            actionType = dec.decodeStringElement(descriptor, 8)
            seen1 = seen1 or 0b100000000
          }
          9 -> {
            actionUrl = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer,
                actionUrl)
            seen1 = seen1 or 0b1000000000
          }
          10 -> {
            // The current template is passed as the previous-value argument, the same way the
            // nullable fields pass their current values.
            template = dec.decodeSerializableElement(descriptor, 10,
                MailingTemplateDtoSerializer, template)
            seen1 = seen1 or 0b10000000000
          }
          11 -> {
            scheduledAt = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer,
                scheduledAt)
            seen1 = seen1 or 0b100000000000
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Closing the structure before construction makes the decoder finish the object before its
    // values are used.
    dec.endStructure(descriptor)
    return MailingMessageDto(seen1, deliveryId, campaignId, messageType, notificationTitle,
        notificationBody, inAppTitle, inAppBody, buttonText, actionType, actionUrl, template,
        scheduledAt)
  }

  override fun serialize(encoder: Encoder, `value`: MailingMessageDto) {
    val output = encoder.beginStructure(descriptor)
    val target = `value`
    // The first five strings are written unconditionally, matching their mandatory status in the
    // descriptor.
    output.encodeStringElement(descriptor, 0, target.deliveryId)
    output.encodeStringElement(descriptor, 1, target.campaignId)
    output.encodeStringElement(descriptor, 2, target.messageType)
    output.encodeStringElement(descriptor, 3, target.notificationTitle)
    output.encodeStringElement(descriptor, 4, target.notificationBody)
    if (output.shouldEncodeElementDefault(descriptor, 5) || target.inAppTitle != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, target.inAppTitle)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || target.inAppBody != null) {
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, target.inAppBody)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || target.buttonText != null) {
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, target.buttonText)
    }
    // action_type is omitted when it equals "dismiss" unless defaults are requested; any other
    // value, such as "open", is always written.
    if (output.shouldEncodeElementDefault(descriptor, 8) || target.actionType != "dismiss") {
      output.encodeStringElement(descriptor, 8, target.actionType)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || target.actionUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, target.actionUrl)
    }
    // template is compared with a newly built MailingTemplateDto() and written only when unequal
    // or when defaults are requested, so the outcome depends on that class's equals.
    if (output.shouldEncodeElementDefault(descriptor, 10) || target.template != MailingTemplateDto()) {
      output.encodeSerializableElement(descriptor, 10, MailingTemplateDtoSerializer, target.template)
    }
    // With encodeDefaults off in a format such as Json, a message whose optional fields hold null,
    // "dismiss" and MailingTemplateDto() produces exactly five elements.
    if (output.shouldEncodeElementDefault(descriptor, 11) || target.scheduledAt != null) {
      output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, target.scheduledAt)
    }
    output.endStructure(descriptor)
  }
}
