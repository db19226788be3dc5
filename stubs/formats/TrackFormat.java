// Media3's Format under the name formats.TrackFormat: Format is final, so Java can't declare this name as it; it holds the
// real Format (the type of the first commit's media.pipeline.RendererFactory parameters).
package formats;

public final class TrackFormat {
    public final androidx.media3.common.Format format;

    public TrackFormat(androidx.media3.common.Format format) {
        this.format = format;
    }
}
