/*
 * Creates six shared composable lambdas once, at class load, and each one wraps a ScreenContent
 * singleton so that callers reuse a single instance. What each draws does not always match its
 * field name. HOME, BAR_CHART and SETTINGS draw icons, and SETTINGS shows the person icon. ALARMS,
 * STATISTICS and PROFILE draw text labels.
 */
package app.navigation;

import app.core.ComposableLambda;

public abstract class NavIcons {
    public static final ComposableLambda ALARMS_ICON;
    public static final ComposableLambda BAR_CHART_ICON;
    public static final ComposableLambda HOME_ICON;
    public static final ComposableLambda PROFILE_ICON;
    public static final ComposableLambda SETTINGS_ICON;
    public static final ComposableLambda STATISTICS_ICON;

    static {
        HOME_ICON = new ComposableLambda(ScreenContent.HOME_SCREEN, false, 2011406861);
        ALARMS_ICON = new ComposableLambda(ScreenContent.ALARMS_SCREEN, false, -1109468656);
        BAR_CHART_ICON = new ComposableLambda(ScreenContent.BAR_CHART_SCREEN, false, -2076372554);
        STATISTICS_ICON = new ComposableLambda(ScreenContent.STATISTICS_SCREEN, false, 944395513);
        SETTINGS_ICON = new ComposableLambda(ScreenContent.SETTINGS_SCREEN, false, 1467045589);
        PROFILE_ICON = new ComposableLambda(ScreenContent.PROFILE_SCREEN, false, 192846360);
    }
}
