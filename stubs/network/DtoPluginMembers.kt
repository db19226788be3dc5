// Declarations: the members that the kotlinx-serialization plugin generates in the DTOs of
// src/main/java/network, under the names the first commit's compiled serializers
// (network/*Serializer.kt) use. They forward to the plugin's own code: `$childSerializers` (the
// cached child serializers) and the constructor that takes the "seen" bit masks and checks the
// missing fields. The app itself goes through the plugin's serializers; these serializers stand
// twice (GUIDE.md, "Compiled leftovers").
@file:Suppress("UNCHECKED_CAST")

package network

import kotlinx.serialization.KSerializer

/** The plugin's `$childSerializers` of [cls]: a slot holds null where the child serializer is not cached. */
internal fun <S> pluginChildSerializers(cls: Class<*>): Array<Lazy<S>> =
    cls.getDeclaredField("\$childSerializers").apply { isAccessible = true }.get(null) as Array<Lazy<S>>

/**
 * Calls the plugin's constructor of [cls] (seen masks, then the properties in their order, then a
 * SerializationConstructorMarker): it throws MissingFieldException for a required property whose
 * bit is clear and gives the others their defaults. A null for a primitive parameter is its zero.
 */
internal fun <T> pluginConstruct(cls: Class<T>, vararg args: Any?): T {
    val c = cls.declaredConstructors.single {
        it.parameterTypes.lastOrNull()?.name == "kotlinx.serialization.internal.SerializationConstructorMarker"
    }
    val types = c.parameterTypes
    require(args.size == types.size - 1) { "${cls.name}: ${args.size} values for ${types.size - 1} parameters" }
    val values = Array(types.size) { i -> if (i < args.size) args[i] ?: zeroOf(types[i]) else null }
    return try {
        cls.cast(c.newInstance(*values))
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}

private fun zeroOf(type: Class<*>): Any? = when (type) {
    java.lang.Integer.TYPE -> 0
    java.lang.Boolean.TYPE -> false
    java.lang.Long.TYPE -> 0L
    java.lang.Double.TYPE -> 0.0
    java.lang.Float.TYPE -> 0f
    java.lang.Short.TYPE -> 0.toShort()
    java.lang.Byte.TYPE -> 0.toByte()
    java.lang.Character.TYPE -> '\u0000'
    else -> null
}

// The cached child serializers.
val AnalyticsEventBatch.Companion.cachedSerializers: Array<Lazy<KSerializer<List<AnalyticsEventBody>>>>
    get() = pluginChildSerializers(AnalyticsEventBatch::class.java)
val AnalyticsEventBody.Companion.serializers: Array<Lazy<KSerializer<*>>>
    get() = pluginChildSerializers(AnalyticsEventBody::class.java)
val DeviceAttestationVerifyBody.Companion.lazySerializers: Array<Lazy<KSerializer<*>>>
    get() = pluginChildSerializers(DeviceAttestationVerifyBody::class.java)
val MailingInboxDto.Companion.serializers: Array<Lazy<KSerializer<*>>>
    get() = pluginChildSerializers(MailingInboxDto::class.java)
val MailingTemplateDto.Companion.serializers: Array<Lazy<KSerializer<List<MailingBlockDto>>>>
    get() = pluginChildSerializers(MailingTemplateDto::class.java)
val ReleaseInfoDto.Companion.serializers: Array<Lazy<KSerializer<*>>>
    get() = pluginChildSerializers(ReleaseInfoDto::class.java)

// The plugin's constructor, where the serializer passes the values in the properties' order.
operator fun DeviceAttestationChallengeResult.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(DeviceAttestationChallengeResult::class.java, seen1, *values)
operator fun MailingMessageDto.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(MailingMessageDto::class.java, seen1, *values)
operator fun MailingTemplateDto.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(MailingTemplateDto::class.java, seen1, *values)
operator fun PaymentActionResult.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(PaymentActionResult::class.java, seen1, *values)
operator fun RequestCodeResult.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(RequestCodeResult::class.java, seen1, *values)
operator fun ServiceLifecycleDto.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(ServiceLifecycleDto::class.java, seen1, *values)
operator fun SubscriptionResult.Companion.invoke(seen1: Int, vararg values: Any?) =
    pluginConstruct(SubscriptionResult::class.java, seen1, *values)

// The plugin's constructor, where the serializer names the values or passes them in another order.
operator fun AnalyticsEventBatch.Companion.invoke(seen0: Int, events: List<AnalyticsEventBody>?) =
    pluginConstruct(AnalyticsEventBatch::class.java, seen0, events)
operator fun PaymentStartBody.Companion.invoke(
    seen0: Int, deviceId: String?, tariffId: String?, offerAccepted: Boolean, recurringConsentAccepted: Boolean,
    autoRenew: Boolean,
) = pluginConstruct(PaymentStartBody::class.java, seen0, deviceId, tariffId, offerAccepted, recurringConsentAccepted, autoRenew)
operator fun TrialEligibilityResult.Companion.invoke(seen0: Int, reason: String?, eligible: Boolean) =
    pluginConstruct(TrialEligibilityResult::class.java, seen0, eligible, reason)
operator fun ProductLimitsDto.Companion.invoke(
    seen0: Int, freeTestsLimit: Int, trialPriceRub: Int, trialDurationSeconds: Int, monthlyPriceRub: Int,
    yearlyPriceRub: Int, freeTestsPeriod: String?, subscriptionRequiredForAlarm: Boolean,
) = pluginConstruct(
    ProductLimitsDto::class.java, seen0, freeTestsLimit, freeTestsPeriod, subscriptionRequiredForAlarm, trialPriceRub,
    trialDurationSeconds, monthlyPriceRub, yearlyPriceRub,
)

// The wire names under which VerifyCodeBodySerializer reads and builds the DTO, and
// UserResultSerializer's name of the user id.
val VerifyCodeBody.installation_id: String get() = installationId
val VerifyCodeBody.android_id: String? get() = androidId
val VerifyCodeBody.app_signing_certificate_sha256: String? get() = signingCertificateSha256
val VerifyCodeBody.terms_accepted: Boolean get() = termsAccepted
val VerifyCodeBody.privacy_acknowledged: Boolean get() = privacyAcknowledged
val VerifyCodeBody.marketing_email_consent: Boolean get() = marketingEmailConsent
val VerifyCodeBody.product_analytics_consent: Boolean get() = productAnalyticsConsent
val VerifyCodeBody.product_analytics_consent_version: String get() = productAnalyticsConsentVersion
operator fun VerifyCodeBody.Companion.invoke(
    email: String, code: String, installation_id: String, android_id: String?, app_signing_certificate_sha256: String?,
    terms_accepted: Boolean, privacy_acknowledged: Boolean, marketing_email_consent: Boolean,
    product_analytics_consent: Boolean, product_analytics_consent_version: String,
) = VerifyCodeBody(
    email, code, installation_id, android_id, app_signing_certificate_sha256, terms_accepted, privacy_acknowledged,
    marketing_email_consent, product_analytics_consent, product_analytics_consent_version,
)

val UserResult.userId: String get() = id
