/*
 * Converts VerifyCodeBody to and from a structured encoding. Its fields are email, code, an
 * installation id, two optional nullable strings and several consent flags. Ten indexed elements
 * are declared in the descriptor, and childSerializers, deserialize and serialize rely on those
 * indices lining up. Decoding tracks arrived elements in a bitmask, requires six of them, and
 * substitutes defaults for the four optional ones. Encoding skips optional values that equal those
 * defaults unless the encoder asks for defaults, so a default value and a missing element decode
 * to the same result.
 */
package network

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object VerifyCodeBodySerializer : GeneratedSerializer<VerifyCodeBody> {
    /**
     * Indices 0 to 9 follow this order; android_id and app_signing_certificate_sha256 are nullable
     * strings, while product_analytics_consent_version is a non-null string that is still
     * optional.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName = "ru.milevik.core.data.network.VerifyCodeBody", ) {
        element("email", String.serializer().descriptor, )
        element("code", String.serializer().descriptor, )
        element("installation_id", String.serializer().descriptor, )
        element("android_id", String.serializer().nullable.descriptor, isOptional = true, )
        element("app_signing_certificate_sha256", String.serializer().nullable.descriptor, isOptional = true, )
        element("terms_accepted", Boolean.serializer().descriptor, )
        element("privacy_acknowledged", Boolean.serializer().descriptor, )
        element("marketing_email_consent", Boolean.serializer().descriptor, )
        element("product_analytics_consent", Boolean.serializer().descriptor, isOptional = true, )
        element("product_analytics_consent_version", String.serializer().descriptor, isOptional = true, )
    }


    /**
     * Lists one serializer per descriptor element in the same order; positions 3 and 4 are the
     * nullable string serializers used for the two optional nullable fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer(),
    )


    public override fun deserialize(decoder: Decoder): VerifyCodeBody = decoder.decodeStructure(descriptor) {
        var email: String? = null
        var code: String? = null
        var installation_id: String? = null
        var android_id: String? = null
        var app_signing_certificate_sha256: String? = null
        var terms_accepted: Boolean? = null
        var privacy_acknowledged: Boolean? = null
        var marketing_email_consent: Boolean? = null
        var product_analytics_consent: Boolean? = null
        var product_analytics_consent_version: String? = null
        // Bit i records that element i was read; for instance, email, code and terms_accepted give
        // 0x1 or 0x2 or 0x20 = 0x23.
        var bitMask0_1: Int = 0
        if (decodeSequentially()) {
            // Every element comes in declaration order, so all of them count as present
            email = decodeStringElement(descriptor, 0)
            code = decodeStringElement(descriptor, 1)
            installation_id = decodeStringElement(descriptor, 2)
            // The nullable path accepts an explicit null for android_id and the certificate hash,
            // leaving those fields null.
            android_id = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            app_signing_certificate_sha256 = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            terms_accepted = decodeBooleanElement(descriptor, 5)
            privacy_acknowledged = decodeBooleanElement(descriptor, 6)
            marketing_email_consent = decodeBooleanElement(descriptor, 7)
            product_analytics_consent = decodeBooleanElement(descriptor, 8)
            product_analytics_consent_version = decodeStringElement(descriptor, 9)
            bitMask0_1 = 0x3ff
        } else {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        email = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x1
                    }
                    1 -> {
                        code = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x2
                    }
                    2 -> {
                        installation_id = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x4
                    }
                    3 -> {
                        // The current value is passed as the previous one, so a repeated key is
                        // decoded together with what was already read; reading a null here still
                        // sets bit 0x8.
                        android_id = decodeNullableSerializableElement(descriptor, index, String.serializer(), android_id)
                        bitMask0_1 = bitMask0_1 or 0x8
                    }
                    4 -> {
                        app_signing_certificate_sha256 = decodeNullableSerializableElement(descriptor, index, String.serializer(), app_signing_certificate_sha256)
                        bitMask0_1 = bitMask0_1 or 0x10
                    }
                    5 -> {
                        terms_accepted = decodeBooleanElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x20
                    }
                    6 -> {
                        privacy_acknowledged = decodeBooleanElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x40
                    }
                    7 -> {
                        marketing_email_consent = decodeBooleanElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x80
                    }
                    8 -> {
                        product_analytics_consent = decodeBooleanElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x100
                    }
                    9 -> {
                        product_analytics_consent_version = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x200
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Optional elements are 3, 4, 8 and 9; the rest are required
        if (bitMask0_1 and 0b0011100111 != 0b0011100111) throw MissingFieldException(intArrayOf(0, 1, 2, 5, 6, 7, ).filter { bitMask0_1 and (1 shl it) == 0 }.map { descriptor.getElementName(it) }, descriptor.serialName)
        // android_id and the certificate hash stay null when absent, and product_analytics_consent
        // falls back to false when its bit is clear. The consent version falls back to a fixed
        // string whenever the decoded value is null, which happens only when element 9 was not
        // read.
        VerifyCodeBody(
            email = email!!,
            code = code!!,
            installation_id = installation_id!!,
            android_id = android_id,
            app_signing_certificate_sha256 = app_signing_certificate_sha256,
            terms_accepted = terms_accepted!!,
            privacy_acknowledged = privacy_acknowledged!!,
            marketing_email_consent = marketing_email_consent!!,
            product_analytics_consent = if (bitMask0_1 and 0x100 == 0) false else product_analytics_consent!!,
            product_analytics_consent_version = product_analytics_consent_version ?: "2026-07-27",
        )
    }

    public override fun serialize(encoder: Encoder, `value`: VerifyCodeBody): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.email)
        encodeStringElement(descriptor, 1, value.code)
        encodeStringElement(descriptor, 2, value.installation_id)
        // Each optional element is written when the encoder requests defaults or the value differs
        // from its default: null for the two nullable strings, false for analytics consent, and
        // the fixed version string for the consent version, matching what deserialize fills in.
        if (shouldEncodeElementDefault(descriptor, 3) || value.android_id != null) {
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.android_id)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || value.app_signing_certificate_sha256 != null) {
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.app_signing_certificate_sha256)
        }
        // The booleans at indices 5 to 7 are required, so they are always written, even when
        // false.
        encodeBooleanElement(descriptor, 5, value.terms_accepted)
        encodeBooleanElement(descriptor, 6, value.privacy_acknowledged)
        encodeBooleanElement(descriptor, 7, value.marketing_email_consent)
        if (shouldEncodeElementDefault(descriptor, 8) || value.product_analytics_consent != false) {
            encodeBooleanElement(descriptor, 8, value.product_analytics_consent)
        }
        // The version is compared with the same fixed string that deserialize falls back to, so a
        // body carrying that version omits element 9 and still decodes to the same value.
        if (shouldEncodeElementDefault(descriptor, 9) || value.product_analytics_consent_version != "2026-07-27") {
            encodeStringElement(descriptor, 9, value.product_analytics_consent_version)
        }
    }
}
