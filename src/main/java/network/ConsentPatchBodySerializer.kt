/*
 * Converts ConsentPatchBody to and from a keyed structure of four nullable fields: three Booleans
 * and a String version. The descriptor fixes the serial names and the index order 0 to 3, and
 * serialize, deserialize and childSerializers all address fields by those same indexes, so
 * reordering one place without the others pairs values with the wrong keys. Every field is
 * optional and null by default, so unset fields are dropped when writing and stay null when their
 * key is absent on reading.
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

@OptIn(InternalSerializationApi::class)
internal object ConsentPatchBodySerializer : GeneratedSerializer<ConsentPatchBody> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.ConsentPatchBody", this, 4).apply {
            addElement("marketing_email_consent", true)
            addElement("marketing_push_consent", true)
            addElement("product_analytics_consent", true)
            addElement("product_analytics_consent_version", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val boolean = Boolean.serializer()
        // The order matches the descriptor indexes: 0 to 2 are nullable Booleans and 3 is the
        // nullable String version.
        return arrayOf(boolean.nullable, boolean.nullable, boolean.nullable, String.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: ConsentPatchBody) {
        encoder.encodeStructure(descriptor) {
            // A null field is written only when the format asks for defaults to be encoded;
            // otherwise a body with only marketingEmailConsent = true emits just that one key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.marketingEmailConsent != null) {
                encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.marketingEmailConsent)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.marketingPushConsent != null) {
                encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.marketingPushConsent)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.productAnalyticsConsent != null) {
                encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.productAnalyticsConsent)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.productAnalyticsConsentVersion != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer(),
                    value.productAnalyticsConsentVersion,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): ConsentPatchBody {
        return decoder.decodeStructure(descriptor) {
            var me: Boolean? = null
            var mp: Boolean? = null
            var pa: Boolean? = null
            var paVer: String? = null
            // Sequential mode reads all four elements by index in descriptor order, with no key
            // lookup.
            if (decodeSequentially()) {
                me = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), null)
                mp = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), null)
                pa = decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), null)
                paVer = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            } else {
                // Keyed mode takes elements in any order until DECODE_DONE, and a field whose key
                // never appears keeps its null start value.
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> me = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), me)
                        1 -> mp = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), mp)
                        2 -> pa = decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), pa)
                        3 -> paVer = decodeNullableSerializableElement(descriptor, 3, String.serializer(), paVer)
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // Absent keys and explicit nulls both end up as null here, so the two cannot be told
            // apart after decoding.
            ConsentPatchBody(me, mp, pa, paVer)
        }
    }
}
