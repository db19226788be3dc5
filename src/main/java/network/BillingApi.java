/*
 * Declares the backend HTTP endpoints as a Retrofit interface whose methods are Kotlin suspend
 * functions, so each takes a trailing Continuation and returns Object in Java. Retrofit builds the
 * implementation and resolves each relative path against the client's base URL. Most calls carry
 * the caller's Authorization header value as given, while the code-login, token-refresh,
 * latest-release and public-config calls send none. Request bodies and typed results go through
 * the kotlinx serializers declared alongside, and calls typed Unit ignore any response body.
 */
package network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillingApi {
    /**
     * Posts the access request body and returns the server's authorization decision.
     */
    @POST("access/authorize")
    Object authorizeAccess(@Header("Authorization") String authHeader, @Body AccessAuthorizeBody body, Continuation<? super AccessAuthorizeResult> continuation);

    @POST("subscription/cancel")
    Object cancelSubscription(@Header("Authorization") String authHeader, Continuation<? super SubscriptionResult> continuation);

    /**
     * The deviceId is substituted into the path segment, so the caller supplies the raw id and
     * Retrofit URL-encodes it.
     */
    @POST("devices/{deviceId}/attestation/challenge")
    Object getAttestationChallenge(@Header("Authorization") String authHeader, @Path("deviceId") String deviceId, Continuation<? super DeviceAttestationChallengeResult> continuation);

    /**
     * The device id travels as the device_id query parameter rather than in the path, as with the
     * other device-scoped mailing and activity calls.
     */
    @GET("mailings/inbox")
    Object getInbox(@Header("Authorization") String authHeader, @Query("device_id") String deviceId, Continuation<? super MailingInboxDto> continuation);

    /**
     * Sends no Authorization header, so it can be called before login.
     */
    @GET("releases/latest")
    Object getLatestRelease(Continuation<? super ReleaseInfoDto> continuation);

    @GET("me")
    Object getProfile(@Header("Authorization") String authHeader, Continuation<? super UserResult> continuation);

    @GET("subscription")
    Object getSubscription(@Header("Authorization") String authHeader, Continuation<? super SubscriptionResult> continuation);

    @GET("devices/trial-eligibility")
    Object getTrialEligibility(@Header("Authorization") String authHeader, @Query("device_id") String deviceId, Continuation<? super TrialEligibilityResult> continuation);

    /**
     * The three mailing status calls share one shape, delivery id in the path and device id in the
     * query, and only their last path segment differs.
     */
    @POST("mailings/{deliveryId}/converted")
    Object markMailingConverted(@Header("Authorization") String authHeader, @Path("deliveryId") String deliveryId, @Query("device_id") String deviceId, Continuation<? super Unit> continuation);

    @POST("mailings/{deliveryId}/delivered")
    Object markMailingDelivered(@Header("Authorization") String authHeader, @Path("deliveryId") String deliveryId, @Query("device_id") String deviceId, Continuation<? super Unit> continuation);

    @POST("mailings/{deliveryId}/opened")
    Object markMailingOpened(@Header("Authorization") String authHeader, @Path("deliveryId") String deliveryId, @Query("device_id") String deviceId, Continuation<? super Unit> continuation);

    /**
     * Sends a whole batch of analytics events in one request and ignores any response body.
     */
    @POST("events/batch")
    Object postEventsBatch(@Header("Authorization") String authHeader, @Body AnalyticsEventBatch body, Continuation<? super Unit> continuation);

    /**
     * Takes an Idempotency-Key so a retried request can be recognised as the same payment action,
     * plus a client correlation id header for tracing.
     */
    @POST("subscription/create-payment-method")
    Object createPaymentMethod(@Header("Authorization") String authHeader, @Header("Idempotency-Key") String idempotencyKey, @Header("X-Client-Correlation-ID") String correlationId, @Body PaymentMethodCreateBody body, Continuation<? super PaymentActionResult> continuation);

    @POST("devices/register")
    Object registerDevice(@Header("Authorization") String authHeader, @Body DeviceBody body, Continuation<? super DeviceResult> continuation);

    /**
     * Together with verifyCode this forms the unauthenticated login flow: request a code, then
     * exchange it for a token pair.
     */
    @POST("auth/request-code")
    Object requestCode(@Body RequestCodeBody body, Continuation<? super RequestCodeResult> continuation);

    /**
     * Posts the refresh body without an Authorization header and returns a new token pair.
     */
    @POST("auth/refresh")
    Object refreshAuth(@Body RefreshBody body, Continuation<? super TokenPairDto> continuation);

    @POST("subscription/restore")
    Object restoreSubscription(@Header("Authorization") String authHeader, Continuation<? super SubscriptionResult> continuation);

    @POST("subscription/sync")
    Object syncSubscription(@Header("Authorization") String authHeader, Continuation<? super SubscriptionResult> continuation);

    @POST("activity/open")
    Object trackActivityOpen(@Header("Authorization") String authHeader, @Query("device_id") String deviceId, Continuation<? super Unit> continuation);

    /**
     * Uses PATCH, so only the consent fields present in the body are sent as changes.
     */
    @retrofit2.http.PATCH("me/consents")
    Object updateConsents(@Header("Authorization") String authHeader, @Body ConsentPatchBody body, Continuation<? super UserResult> continuation);

    /**
     * Sends the attestation result for the device; a challenge is fetched first through
     * getAttestationChallenge on the same device path.
     */
    @POST("devices/{deviceId}/attestation/verify")
    Object verifyDeviceAttestation(@Header("Authorization") String authHeader, @Path("deviceId") String deviceId, @Body DeviceAttestationVerifyBody body, Continuation<? super DeviceAttestationVerifyResult> continuation);

    @POST("auth/verify-code")
    Object verifyCode(@Body VerifyCodeBody body, Continuation<? super TokenPairDto> continuation);

    /**
     * Issues HTTP DELETE on the profile resource and expects no body back.
     */
    @DELETE("me")
    Object deleteProfile(@Header("Authorization") String authHeader, Continuation<? super Unit> continuation);

    /**
     * Unauthenticated like getLatestRelease, so configuration can load before sign-in.
     */
    @GET("config/public")
    Object getPublicConfig(Continuation<? super ConfigResult> continuation);

    @POST("subscription/confirm-price")
    Object confirmPrice(@Header("Authorization") String authHeader, @Body PriceConfirmationBody body, Continuation<? super SubscriptionResult> continuation);

    /**
     * Carries the same idempotency and correlation headers as createPaymentMethod and yields the
     * same PaymentActionResult type.
     */
    @POST("subscription/start")
    Object startSubscription(@Header("Authorization") String authHeader, @Header("Idempotency-Key") String idempotencyKey, @Header("X-Client-Correlation-ID") String correlationId, @Body PaymentStartBody body, Continuation<? super PaymentActionResult> continuation);
}
