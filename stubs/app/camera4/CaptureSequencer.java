// Obfuscated name of media3's MediaItem as the alarm player uses it (fromUri); holds the real item (MediaItem is final).
package app.camera4;

import android.net.Uri;

import androidx.media3.common.MediaItem;

public final class CaptureSequencer {
    public final MediaItem mediaItem;

    public CaptureSequencer(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static CaptureSequencer fromUri(Uri uri) {
        return new CaptureSequencer(MediaItem.fromUri(uri));
    }
}
