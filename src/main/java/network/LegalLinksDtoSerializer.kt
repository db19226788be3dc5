/*
 * Reads and writes LegalLinksDto as nine string elements, each one optional and each backed by a
 * fixed default string. deserialize starts every field at its default and overwrites only the keys
 * that are present. Any subset of keys, including none, therefore yields a complete object, and
 * there is no required-field check. serialize compares each field with the same default literal
 * and omits the field unless it differs or the format asks for defaults. The literals in the two
 * methods have to stay identical; otherwise an omitted field would decode to a different value
 * than the one that was encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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

public object LegalLinksDtoSerializer : GeneratedSerializer<LegalLinksDto> {
  /**
   * All nine elements are optional, so the decoder accepts an object with none of them; the
   * element count passed in must equal the number of addElement calls.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.LegalLinksDto", this, 9).apply {
    addElement("terms_url", isOptional = true)
    addElement("privacy_url", isOptional = true)
    addElement("personal_data_info_url", isOptional = true)
    addElement("app_analytics_consent_url", isOptional = true)
    addElement("offer_url", isOptional = true)
    addElement("subscription_url", isOptional = true)
    addElement("marketing_consent_url", isOptional = true)
    addElement("recurring_payments_consent_url", isOptional = true)
    addElement("support_email", isOptional = true)
  }
  /**
   * One String serializer per element, in index order 0 to 8.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
  public override fun deserialize(decoder: Decoder): LegalLinksDto {
    val compositeDecoder = decoder.beginStructure(descriptor)
    // Each local holds the value returned when its key is absent, and these literals must match
    // the ones compared in serialize.
    var termsUrl: String = "https://company.example/terms/"
    var privacyUrl: String = "https://company.example/privacy/"
    var personalDataInfoUrl: String = "https://company.example/personal-data-info/"
    var appAnalyticsConsentUrl: String = "https://company.example/app-analytics-consent/"
    var offerUrl: String = "https://company.example/offer/"
    var subscriptionUrl: String = "https://company.example/subscription/"
    var marketingConsentUrl: String = "https://company.example/marketing-consent/"
    var recurringPaymentsConsentUrl: String = "https://company.example/recurring-payments-consent/"
    var supportEmail: String = "support@company.example"
    // In the sequential path all nine elements are read in declared order, so every default is
    // overwritten.
    if (compositeDecoder.decodeSequentially()) {
      termsUrl = compositeDecoder.decodeStringElement(descriptor, 0)
      privacyUrl = compositeDecoder.decodeStringElement(descriptor, 1)
      personalDataInfoUrl = compositeDecoder.decodeStringElement(descriptor, 2)
      appAnalyticsConsentUrl = compositeDecoder.decodeStringElement(descriptor, 3)
      offerUrl = compositeDecoder.decodeStringElement(descriptor, 4)
      subscriptionUrl = compositeDecoder.decodeStringElement(descriptor, 5)
      marketingConsentUrl = compositeDecoder.decodeStringElement(descriptor, 6)
      recurringPaymentsConsentUrl = compositeDecoder.decodeStringElement(descriptor, 7)
      supportEmail = compositeDecoder.decodeStringElement(descriptor, 8)
    } else {
      var done = false
      while (!done) {
        // For input {"support_email": "x"} the loop sees index 8 once and then DECODE_DONE, so
        // only supportEmail changes and the other eight fields keep their defaults.
        val index = compositeDecoder.decodeElementIndex(descriptor)
        when (index) {
          0 -> termsUrl = compositeDecoder.decodeStringElement(descriptor, 0)
          1 -> privacyUrl = compositeDecoder.decodeStringElement(descriptor, 1)
          2 -> personalDataInfoUrl = compositeDecoder.decodeStringElement(descriptor, 2)
          3 -> appAnalyticsConsentUrl = compositeDecoder.decodeStringElement(descriptor, 3)
          4 -> offerUrl = compositeDecoder.decodeStringElement(descriptor, 4)
          5 -> subscriptionUrl = compositeDecoder.decodeStringElement(descriptor, 5)
          6 -> marketingConsentUrl = compositeDecoder.decodeStringElement(descriptor, 6)
          7 -> recurringPaymentsConsentUrl = compositeDecoder.decodeStringElement(descriptor, 7)
          8 -> supportEmail = compositeDecoder.decodeStringElement(descriptor, 8)
          // This loop keeps no bitmask, since no key here is required.
          CompositeDecoder.DECODE_DONE -> done = true
          else -> throw UnknownFieldException(index)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Arguments are passed by position in descriptor order, so they depend on the LegalLinksDto
    // constructor listing its parameters in that same order.
    return LegalLinksDto(termsUrl, privacyUrl, personalDataInfoUrl, appAnalyticsConsentUrl, offerUrl, subscriptionUrl, marketingConsentUrl, recurringPaymentsConsentUrl, supportEmail)
  }
  public override fun serialize(encoder: Encoder, `value`: LegalLinksDto) {
    // Each of the nine writes below follows one rule: write the element if the format encodes
    // defaults or if the value differs from its default.
    val compositeEncoder = encoder.beginStructure(descriptor)
    // Example: a termsUrl equal to its default is skipped under a format that omits defaults, and
    // deserialize then restores that same default on the way back.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.termsUrl != "https://company.example/terms/") compositeEncoder.encodeStringElement(descriptor, 0, value.termsUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.privacyUrl != "https://company.example/privacy/") compositeEncoder.encodeStringElement(descriptor, 1, value.privacyUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.personalDataInfoUrl != "https://company.example/personal-data-info/") compositeEncoder.encodeStringElement(descriptor, 2, value.personalDataInfoUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.appAnalyticsConsentUrl != "https://company.example/app-analytics-consent/") compositeEncoder.encodeStringElement(descriptor, 3, value.appAnalyticsConsentUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.offerUrl != "https://company.example/offer/") compositeEncoder.encodeStringElement(descriptor, 4, value.offerUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.subscriptionUrl != "https://company.example/subscription/") compositeEncoder.encodeStringElement(descriptor, 5, value.subscriptionUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.marketingConsentUrl != "https://company.example/marketing-consent/") compositeEncoder.encodeStringElement(descriptor, 6, value.marketingConsentUrl)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.recurringPaymentsConsentUrl != "https://company.example/recurring-payments-consent/") compositeEncoder.encodeStringElement(descriptor, 7, value.recurringPaymentsConsentUrl)
    // Because every element follows this rule, an object that holds only defaults encodes as an
    // empty structure when defaults are not requested.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.supportEmail != "support@company.example") compositeEncoder.encodeStringElement(descriptor, 8, value.supportEmail)
    compositeEncoder.endStructure(descriptor)
  }
}
