// Uses the serialization library's internal serializers and descriptor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts SubscriptionResult to and from any kotlinx.serialization format, one element at a time.
 * Each of its 22 elements is identified by an index, and that index must agree across the
 * descriptor, childSerializers, deserialize, serialize and the bit used in the decode mask.
 * Adding, removing or reordering a field means changing all of these together, along with the
 * element count.
 */
@OptIn(InternalSerializationApi::class)
object SubscriptionResultSerializer :
    GeneratedSerializer<SubscriptionResult> {
    /**
     * Set once in init and shared by every call; deserialize and serialize both pass it to the
     * decoder or encoder, which look up element names by index.
     */
    override val descriptor: SerialDescriptor

    init {
        // The third argument is the element count. It must equal the number of addElement calls
        // below, here 22.
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "ru.milevik.core.data.network.SubscriptionResult",
            this,
            22,
        )
        // Each addElement call takes the next index in call order, so status is index 0. Its false
        // flag makes it the only element not marked optional.
        serialDescriptor.addElement("status", false)
        // The true flag marks an element as optional, so input without this key is accepted.
        // Indices continue from here, with server_time at 1 and latest_successful_payment_at at
        // 21.
        serialDescriptor.addElement("server_time", true)
        serialDescriptor.addElement("tariff_id", true)
        serialDescriptor.addElement("current_period_end", true)
        serialDescriptor.addElement("grace_until", true)
        serialDescriptor.addElement("next_charge_at", true)
        serialDescriptor.addElement("cancel_at_period_end", true)
        serialDescriptor.addElement("auto_renew", true)
        serialDescriptor.addElement("cancelled_at", true)
        serialDescriptor.addElement("payment_method_use_revoked_at", true)
        serialDescriptor.addElement("has_saved_payment_method", true)
        serialDescriptor.addElement("price_confirmation_required", true)
        serialDescriptor.addElement("proposed_tariff_id", true)
        serialDescriptor.addElement("proposed_amount", true)
        serialDescriptor.addElement("proposed_effective_at", true)
        serialDescriptor.addElement("payment_processing", true)
        serialDescriptor.addElement("pending_payment_id", true)
        serialDescriptor.addElement("pending_payment_type", true)
        serialDescriptor.addElement("pending_payment_amount", true)
        serialDescriptor.addElement("pending_payment_created_at", true)
        serialDescriptor.addElement("pending_payment_provider_state", true)
        serialDescriptor.addElement("latest_successful_payment_at", true)
        // Assigned only after all 22 elements are added, so any code reading descriptor sees the
        // complete list.
        descriptor = serialDescriptor
    }

    /**
     * Returns one serializer per element, in the same index order as the descriptor. Elements
     * whose property is nullable use the nullable wrapper, which accepts an explicit null. The
     * status at 0 and the five booleans at 6, 7, 10, 11 and 15 are not wrapped.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // These locals only shorten the array below; deserialize and serialize refer to the same
        // library objects directly.
        val stringSerializer = StringSerializer
        val doubleSerializer = DoubleSerializer
        val booleanSerializer = BooleanSerializer
        return arrayOf(
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            stringSerializer.nullable,
            doubleSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            doubleSerializer.nullable,
            stringSerializer.nullable,
            IntSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    /**
     * Reads the elements into locals, records in a bit mask which ones were present, and then
     * builds the result in one constructor call. It handles two decoder modes: decoders that
     * deliver every element in index order, and decoders that report element indices one at a time
     * in any order.
     */
    override fun deserialize(decoder: Decoder): SubscriptionResult {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read. For example, bit 0 (0x1) stands for status
        // and bit 21 (0x200000) stands for latest_successful_payment_at.
        var bitMask = 0
        // Status starts as null even though its element is required. It stays null only if the
        // input never supplies it, and in that case its mask bit also stays clear.
        var status: String? = null
        var serverTime: String? = null
        var tariffId: String? = null
        var currentPeriodEnd: String? = null
        var graceUntil: String? = null
        var nextChargeAt: String? = null
        // The booleans start as false so that each local always has a value. An absent element
        // leaves its bit clear, so the false here reaches the constructor only as an unset field.
        var cancelAtPeriodEnd = false
        var autoRenew = false
        var cancelledAt: String? = null
        var paymentMethodUseRevokedAt: String? = null
        var hasSavedPaymentMethod = false
        var priceConfirmationRequired = false
        var proposedTariffId: String? = null
        var proposedAmount: Double? = null
        var proposedEffectiveAt: String? = null
        var paymentProcessing = false
        var pendingPaymentId: String? = null
        var pendingPaymentType: String? = null
        var pendingPaymentAmount: Double? = null
        var pendingPaymentCreatedAt: String? = null
        var pendingPaymentProviderState: Int? = null
        var latestSuccessfulPaymentAt: String? = null
        // decodeSequentially returns true only when the decoder guarantees that all elements
        // follow in index order with none missing. This branch therefore reads indices 0 to 21
        // directly, without asking which element comes next.
        if (beginStructure.decodeSequentially()) {
            status = beginStructure.decodeStringElement(descriptor, 0)
            // The null last argument is the previous value; in this branch nothing has been read
            // yet.
            serverTime = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            tariffId = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            currentPeriodEnd = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            graceUntil = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            nextChargeAt = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            cancelAtPeriodEnd = beginStructure.decodeBooleanElement(descriptor, 6)
            autoRenew = beginStructure.decodeBooleanElement(descriptor, 7)
            cancelledAt = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            paymentMethodUseRevokedAt =
                beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
            hasSavedPaymentMethod = beginStructure.decodeBooleanElement(descriptor, 10)
            priceConfirmationRequired = beginStructure.decodeBooleanElement(descriptor, 11)
            proposedTariffId = beginStructure.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
            proposedAmount = beginStructure.decodeNullableSerializableElement(descriptor, 13, DoubleSerializer, null)
            proposedEffectiveAt =
                beginStructure.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null)
            paymentProcessing = beginStructure.decodeBooleanElement(descriptor, 15)
            pendingPaymentId = beginStructure.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
            pendingPaymentType = beginStructure.decodeNullableSerializableElement(descriptor, 17, StringSerializer, null)
            pendingPaymentAmount =
                beginStructure.decodeNullableSerializableElement(descriptor, 18, DoubleSerializer, null)
            pendingPaymentCreatedAt =
                beginStructure.decodeNullableSerializableElement(descriptor, 19, StringSerializer, null)
            pendingPaymentProviderState =
                beginStructure.decodeNullableSerializableElement(descriptor, 20, IntSerializer, null)
            latestSuccessfulPaymentAt =
                beginStructure.decodeNullableSerializableElement(descriptor, 21, StringSerializer, null)
            // Every element was read, so all 22 low bits are set: 2^22 − 1 = 4194303, which is
            // 0x3FFFFF.
            bitMask = 4194303
        } else {
            // Loops until the decoder returns DECODE_DONE. Each round decodes only the element the
            // decoder names, so keys may arrive in any order, and absent ones leave their locals
            // and bits untouched.
            var continueDecoding = true
            while (continueDecoding) {
                // Any index outside 0 to 21, other than DECODE_DONE, stops decoding with
                // UnknownFieldException.
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueDecoding = false
                    // Example: input holding only status and auto_renew runs branches 0 and 7,
                    // giving a mask of 0x1 or 0x80 = 0x81.
                    0 -> {
                        status = beginStructure.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 0x1
                    }

                    1 -> {
                        // The current local is passed back as the previous value. If the key
                        // appears twice, the bit is simply set again, because or-ing 0x2 into a
                        // mask that already holds it changes nothing.
                        serverTime = beginStructure.decodeNullableSerializableElement(
                            descriptor, 1, StringSerializer, serverTime,
                        )
                        // Each bit equals 1 shl index, so index 1 gives 0x2 and index 2 gives 0x4.
                        bitMask = bitMask or 0x2
                    }

                    2 -> {
                        tariffId = beginStructure.decodeNullableSerializableElement(
                            descriptor, 2, StringSerializer, tariffId,
                        )
                        bitMask = bitMask or 0x4
                    }

                    3 -> {
                        currentPeriodEnd = beginStructure.decodeNullableSerializableElement(
                            descriptor, 3, StringSerializer, currentPeriodEnd,
                        )
                        bitMask = bitMask or 0x8
                    }

                    4 -> {
                        graceUntil = beginStructure.decodeNullableSerializableElement(
                            descriptor, 4, StringSerializer, graceUntil,
                        )
                        bitMask = bitMask or 0x10
                    }

                    5 -> {
                        nextChargeAt = beginStructure.decodeNullableSerializableElement(
                            descriptor, 5, StringSerializer, nextChargeAt,
                        )
                        bitMask = bitMask or 0x20
                    }

                    6 -> {
                        // Booleans use decodeBooleanElement with no previous value. This matches
                        // the unwrapped boolean serializer listed for index 6 in childSerializers.
                        cancelAtPeriodEnd = beginStructure.decodeBooleanElement(descriptor, 6)
                        // 0x40 is 1 shl 6.
                        bitMask = bitMask or 0x40
                    }

                    7 -> {
                        autoRenew = beginStructure.decodeBooleanElement(descriptor, 7)
                        bitMask = bitMask or 0x80
                    }

                    8 -> {
                        cancelledAt = beginStructure.decodeNullableSerializableElement(
                            descriptor, 8, StringSerializer, cancelledAt,
                        )
                        bitMask = bitMask or 0x100
                    }

                    9 -> {
                        paymentMethodUseRevokedAt = beginStructure.decodeNullableSerializableElement(
                            descriptor, 9, StringSerializer, paymentMethodUseRevokedAt,
                        )
                        bitMask = bitMask or 0x200
                    }

                    10 -> {
                        hasSavedPaymentMethod = beginStructure.decodeBooleanElement(descriptor, 10)
                        // 0x400 is 1 shl 10. The bit value doubles with each index, so a wrong
                        // constant would mark a different field as present.
                        bitMask = bitMask or 0x400
                    }

                    11 -> {
                        priceConfirmationRequired = beginStructure.decodeBooleanElement(descriptor, 11)
                        bitMask = bitMask or 0x800
                    }

                    12 -> {
                        proposedTariffId = beginStructure.decodeNullableSerializableElement(
                            descriptor, 12, StringSerializer, proposedTariffId,
                        )
                        bitMask = bitMask or 0x1000
                    }

                    13 -> {
                        // The amounts at indices 13 and 18 are decoded as Double through
                        // DoubleSerializer, matching the nullable Double serializers in
                        // childSerializers.
                        proposedAmount = beginStructure.decodeNullableSerializableElement(
                            descriptor, 13, DoubleSerializer, proposedAmount,
                        )
                        bitMask = bitMask or 0x2000
                    }

                    14 -> {
                        proposedEffectiveAt = beginStructure.decodeNullableSerializableElement(
                            descriptor, 14, StringSerializer, proposedEffectiveAt,
                        )
                        bitMask = bitMask or 0x4000
                    }

                    15 -> {
                        paymentProcessing = beginStructure.decodeBooleanElement(descriptor, 15)
                        bitMask = bitMask or 0x8000
                    }

                    16 -> {
                        pendingPaymentId = beginStructure.decodeNullableSerializableElement(
                            descriptor, 16, StringSerializer, pendingPaymentId,
                        )
                        bitMask = bitMask or 0x10000
                    }

                    17 -> {
                        pendingPaymentType = beginStructure.decodeNullableSerializableElement(
                            descriptor, 17, StringSerializer, pendingPaymentType,
                        )
                        bitMask = bitMask or 0x20000
                    }

                    18 -> {
                        pendingPaymentAmount = beginStructure.decodeNullableSerializableElement(
                            descriptor, 18, DoubleSerializer, pendingPaymentAmount,
                        )
                        bitMask = bitMask or 0x40000
                    }

                    19 -> {
                        pendingPaymentCreatedAt = beginStructure.decodeNullableSerializableElement(
                            descriptor, 19, StringSerializer, pendingPaymentCreatedAt,
                        )
                        bitMask = bitMask or 0x80000
                    }

                    20 -> {
                        // This is the only Int element. IntSerializer is used here and in
                        // serialize to match index 20 in childSerializers.
                        pendingPaymentProviderState = beginStructure.decodeNullableSerializableElement(
                            descriptor, 20, IntSerializer, pendingPaymentProviderState,
                        )
                        bitMask = bitMask or 0x100000
                    }

                    21 -> {
                        latestSuccessfulPaymentAt = beginStructure.decodeNullableSerializableElement(
                            descriptor, 21, StringSerializer, latestSuccessfulPaymentAt,
                        )
                        // 0x200000 is 1 shl 21, the highest bit. No bit above it is ever set,
                        // because the descriptor has 22 elements.
                        bitMask = bitMask or 0x200000
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Runs after the last element is read in either branch and before the result is built, so
        // the decoder can finish the structure. It is not reached if an exception was thrown
        // above.
        beginStructure.endStructure(descriptor)
        // The first argument is the mask of the decoded fields; unset ones take their defaults.
        return SubscriptionResult(
            bitMask,
            status,
            serverTime,
            tariffId,
            currentPeriodEnd,
            graceUntil,
            nextChargeAt,
            cancelAtPeriodEnd,
            autoRenew,
            cancelledAt,
            paymentMethodUseRevokedAt,
            hasSavedPaymentMethod,
            priceConfirmationRequired,
            proposedTariffId,
            proposedAmount,
            proposedEffectiveAt,
            paymentProcessing,
            pendingPaymentId,
            pendingPaymentType,
            pendingPaymentAmount,
            pendingPaymentCreatedAt,
            pendingPaymentProviderState,
            latestSuccessfulPaymentAt,
        )
    }

    /**
     * Writes the elements in index order between beginStructure and endStructure. Status is always
     * written. Every other element is written only when its value is non-null or true, or when the
     * encoder says defaults must be encoded, so by default null strings, null numbers and false
     * flags are left out of the output.
     */
    override fun serialize(encoder: Encoder, value: SubscriptionResult) {
        // Every property is copied into a local first, and the writes below use only these locals.
        val latestSuccessfulPaymentAt: String? = value.latestSuccessfulPaymentAt
        val pendingPaymentProviderState: Int? = value.pendingPaymentProviderState
        val pendingPaymentCreatedAt: String? = value.pendingPaymentCreatedAt
        val pendingPaymentAmount: Double? = value.pendingPaymentAmount
        val pendingPaymentType: String? = value.pendingPaymentType
        val pendingPaymentId: String? = value.pendingPaymentId
        val paymentProcessing: Boolean = value.paymentProcessing
        val proposedEffectiveAt: String? = value.proposedEffectiveAt
        val proposedAmount: Double? = value.proposedAmount
        val proposedTariffId: String? = value.proposedTariffId
        val descriptor: SerialDescriptor = this.descriptor
        // Opens the structure; every element write below must happen between this call and
        // endStructure.
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val status: String = value.status
        val priceConfirmationRequired: Boolean = value.priceConfirmationRequired
        val hasSavedPaymentMethod: Boolean = value.hasSavedPaymentMethod
        val paymentMethodUseRevokedAt: String? = value.paymentMethodUseRevokedAt
        val cancelledAt: String? = value.cancelledAt
        val autoRenew: Boolean = value.autoRenew
        val cancelAtPeriodEnd: Boolean = value.cancelAtPeriodEnd
        val nextChargeAt: String? = value.nextChargeAt
        val graceUntil: String? = value.graceUntil
        val currentPeriodEnd: String? = value.currentPeriodEnd
        val tariffId: String? = value.tariffId
        val serverTime: String? = value.serverTime
        // Written unconditionally, in line with status being the only element not marked optional
        // in the descriptor.
        beginStructure.encodeStringElement(descriptor, 0, status)
        // shouldEncodeElementDefault asks the encoder whether elements at their default must still
        // be written, for example a JSON format configured to encode defaults. When it returns
        // false, a null serverTime is skipped.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || serverTime != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, serverTime)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || tariffId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer, tariffId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || currentPeriodEnd != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, currentPeriodEnd)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || graceUntil != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer, graceUntil)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || nextChargeAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 5, StringSerializer, nextChargeAt)
        }
        // For booleans the check is the value itself: true is always written, and false is written
        // only when the encoder asks for defaults. Example: with defaults off, cancelAtPeriodEnd
        // true and autoRenew false produce cancel_at_period_end but no auto_renew key.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || cancelAtPeriodEnd) {
            beginStructure.encodeBooleanElement(descriptor, 6, cancelAtPeriodEnd)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || autoRenew) {
            beginStructure.encodeBooleanElement(descriptor, 7, autoRenew)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || cancelledAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 8, StringSerializer, cancelledAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || paymentMethodUseRevokedAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 9, StringSerializer, paymentMethodUseRevokedAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || hasSavedPaymentMethod) {
            beginStructure.encodeBooleanElement(descriptor, 10, hasSavedPaymentMethod)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || priceConfirmationRequired) {
            beginStructure.encodeBooleanElement(descriptor, 11, priceConfirmationRequired)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 12) || proposedTariffId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 12, StringSerializer, proposedTariffId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 13) || proposedAmount != null) {
            // The amounts follow the same rule as the strings. A null amount is skipped unless
            // defaults are encoded, while a zero amount is still written because it is not null.
            beginStructure.encodeNullableSerializableElement(descriptor, 13, DoubleSerializer, proposedAmount)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 14) || proposedEffectiveAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 14, StringSerializer, proposedEffectiveAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 15) || paymentProcessing) {
            beginStructure.encodeBooleanElement(descriptor, 15, paymentProcessing)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 16) || pendingPaymentId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 16, StringSerializer, pendingPaymentId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 17) || pendingPaymentType != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 17, StringSerializer, pendingPaymentType)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 18) || pendingPaymentAmount != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 18, DoubleSerializer, pendingPaymentAmount)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 19) || pendingPaymentCreatedAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 19, StringSerializer, pendingPaymentCreatedAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 20) || pendingPaymentProviderState != null) {
            // IntSerializer matches childSerializers and deserialize at index 20, so the value is
            // written and read back the same way.
            beginStructure.encodeNullableSerializableElement(descriptor, 20, IntSerializer, pendingPaymentProviderState)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 21) || latestSuccessfulPaymentAt != null) {
            // The last element, index 21, keeping the writes in index order.
            beginStructure.encodeNullableSerializableElement(descriptor, 21, StringSerializer, latestSuccessfulPaymentAt)
        }
        // Closes the structure opened above. It is reached after all 22 element checks, whether or
        // not any optional element was written.
        beginStructure.endStructure(descriptor)
    }
}
