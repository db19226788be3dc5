// Compose join: icons.AppIcons = material icons getters under the renamed files' name: getHomeIcon() = Icons.Rounded.Home (the theme is not visible at the call site; Rounded like the bar's other icons).
package icons;

import androidx.compose.material.icons.Icons;

public final class AppIcons {
    private AppIcons() {}
    public static androidx.compose.ui.graphics.vector.ImageVector getHomeIcon() {
        return androidx.compose.material.icons.rounded.HomeKt.getHome(Icons.Rounded.INSTANCE);
    }
}
