/*
 * Thin wrappers that send a signed token and the device result's id to the billing API, one asking
 * about trial eligibility and one fetching an attestation challenge.
 */
package app.access

import network.BillingApi
import network.DeviceResult

internal suspend fun readDeviceSession(
    signedToken: String,
    billingApi: BillingApi,
    identity: DeviceResult,
) =
    billingApi.getTrialEligibility(
        signedToken,
        identity.id,
    )

internal suspend fun readAttestationChallenge(
    signedToken: String,
    billingApi: BillingApi,
    identity: DeviceResult,
) =
    billingApi.getAttestationChallenge(
        signedToken,
        identity.id,
    )
