/*
 * Hands out the shared TrialEligibilityResult serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class TrialEligibilitySerializer {
    public final KSerializer<TrialEligibilityResult> serializer() {
        return TrialEligibilityResultSerializer.INSTANCE;
    }
}
