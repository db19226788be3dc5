/*
 * Holds one shared composable lambda wrapping the ScreenContent variant that draws the centered
 * label.
 */
package app.navigation;

import app.core.ComposableLambda;

public abstract class DefaultIcon {
    public static final ComposableLambda MAIN_ICON;

    static {
        MAIN_ICON = new ComposableLambda(ScreenContent.MAIN_SCREEN, false, 1922307352);
    }
}
