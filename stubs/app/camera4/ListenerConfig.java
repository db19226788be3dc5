// Obfuscated name of media3's AudioAttributes, built by R8's (contentType, usage) constructor; holds the real attributes (AudioAttributes is final).
package app.camera4;

import androidx.media3.common.AudioAttributes;

public final class ListenerConfig {
    public final AudioAttributes attributes;

    public ListenerConfig(int contentType, int usage) {
        this.attributes = new AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
    }
}
