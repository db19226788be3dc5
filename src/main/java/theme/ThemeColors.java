package theme;

import app.ui.theme.AppTheme;

/**
 * AppTheme's colours under the names the renamed files read: ACCENT is AppTheme.accentColor (the statics of AppTheme
 * are reached through this name too, e.g. ThemeColors.accentColor).
 */
public abstract class ThemeColors extends AppTheme {
    public static final long ACCENT = AppTheme.accentColor;
}
