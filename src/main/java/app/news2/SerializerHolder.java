/*
 * Hands out the kotlinx.serialization serializer for StoredAlarmAudioSource by delegating to its
 * Companion.
 */
package app.news2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
        public final KSerializer<StoredAlarmAudioSource> serializer() {
            return StoredAlarmAudioSource.Companion.serializer();
        }
    }
