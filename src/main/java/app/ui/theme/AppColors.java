package app.ui.theme;

/**
 * The theme's colours under the names the decompiled task screens read (CaptureScreenContent), as Compose colour values:
 * the same colours theme.AppColors gives the Kotlin task screens, and the titles in the text colour.
 */
public final class AppColors {
    private AppColors() {
    }

    public static final long title = AppTheme.warningColor;
    public static final long accent = AppTheme.accentColor;
    public static final long highlight = AppTheme.infoColor;
    public static final long muted = y3.y_2.d(0xFF9AA0AAL);
    /** The light text over the news result's dark bars (MediaUtilsNews.RecordingResultScreen, RecordEpisodeScreen). */
    public static final long light = y3.s_2.c;
}
