/*
 * Converts UserResult to and from an eight-element structure whose serial names, such as id for
 * userId, differ from the property names. Seven elements are required, and only the consent
 * version at index 6 is optional and nullable. Decoding starts every field at a placeholder,
 * records each index it reads as a bit in seen, and rejects the result if any required bit is
 * clear, so placeholders never reach a returned UserResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UserResultSerializer : GeneratedSerializer<UserResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.UserResult", this, 8).apply {
            // The false flag makes each of these elements required; the mask 0xBF checked in
            // deserialize has exactly one bit per required index and must change if any flag
            // changes.
            addElement("id", false)
            addElement("email", false)
            addElement("status", false)
            addElement("marketing_email_consent", false)
            addElement("marketing_push_consent", false)
            addElement("product_analytics_consent", false)
            addElement("product_analytics_consent_version", true)
            addElement("telegram_consent", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val boolean = Boolean.serializer()
        // Indexes line up with the descriptor: three Strings, three Booleans, the nullable version
        // String, then one Boolean for index 7.
        return arrayOf(string, string, string, boolean, boolean, boolean, string.nullable, boolean)
    }

    override fun serialize(encoder: Encoder, value: UserResult) {
        encoder.encodeStructure(descriptor) {
            // Required elements are always written, even when a Boolean is false.
            encodeStringElement(descriptor, 0, value.userId)
            encodeStringElement(descriptor, 1, value.email)
            encodeStringElement(descriptor, 2, value.status)
            encodeBooleanElement(descriptor, 3, value.marketingEmailConsent)
            encodeBooleanElement(descriptor, 4, value.marketingPushConsent)
            encodeBooleanElement(descriptor, 5, value.productAnalyticsConsent)
            // A null version is left out unless the format encodes defaults; a non-null one is
            // always written.
            if (shouldEncodeElementDefault(descriptor, 6) || value.productAnalyticsConsentVersion != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    6,
                    String.serializer(),
                    value.productAnalyticsConsentVersion,
                )
            }
            encodeBooleanElement(descriptor, 7, value.telegramConsent)
        }
    }

    override fun deserialize(decoder: Decoder): UserResult {
        return decoder.decodeStructure(descriptor) {
            // Placeholder values that reach the constructor only if the seen check below confirms
            // each required element was decoded.
            var userId = ""
            var email = ""
            var status = ""
            var marketingEmail = false
            var marketingPush = false
            var pa = false
            var paVer: String? = null
            var telegram = false
            // one bit per decoded element, by index
            var seen = 0
            if (decodeSequentially()) {
                userId = decodeStringElement(descriptor, 0)
                email = decodeStringElement(descriptor, 1)
                status = decodeStringElement(descriptor, 2)
                marketingEmail = decodeBooleanElement(descriptor, 3)
                marketingPush = decodeBooleanElement(descriptor, 4)
                pa = decodeBooleanElement(descriptor, 5)
                paVer = decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                telegram = decodeBooleanElement(descriptor, 7)
                // Sequential mode reads all eight elements, so every bit from 0x01 through 0x80 is
                // set.
                seen = 0xFF
            } else {
                // Keyed mode ORs in bit 1 shl i for each index i it reads, for example index 3
                // sets 0x08; key order does not matter, and setting a bit twice changes nothing.
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            userId = decodeStringElement(descriptor, 0)
                            seen = seen or 0x01
                        }
                        1 -> {
                            email = decodeStringElement(descriptor, 1)
                            seen = seen or 0x02
                        }
                        2 -> {
                            status = decodeStringElement(descriptor, 2)
                            seen = seen or 0x04
                        }
                        3 -> {
                            marketingEmail = decodeBooleanElement(descriptor, 3)
                            seen = seen or 0x08
                        }
                        4 -> {
                            marketingPush = decodeBooleanElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            pa = decodeBooleanElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            // The current version is passed as the previous value, and bit 0x40 is
                            // set even when the decoded value is null.
                            paVer = decodeNullableSerializableElement(descriptor, 6, String.serializer(), paVer)
                            seen = seen or 0x40
                        }
                        7 -> {
                            telegram = decodeBooleanElement(descriptor, 7)
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // every element except the consent version (index 6) is required
            if ((seen and 0xBF) != 0xBF) {
                // Example: a payload without telegram_consent leaves seen at 0x7F, and 0x7F and
                // 0xBF gives 0x3F, not 0xBF, so the missing element is reported from the seen
                // bits, the required mask and the descriptor. The 0x40 bit is masked out, so a
                // missing version never fails.
                throwMissingFieldException(seen, 0xBF, descriptor)
            }
            // Fields reach the constructor in descriptor order, with the version null when its key
            // was absent.
            UserResult(userId, email, status, marketingEmail, marketingPush, pa, paVer, telegram)
        }
    }
}
