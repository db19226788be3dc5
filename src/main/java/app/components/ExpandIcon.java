package app.components;

import app.ui.theme.AppTheme;

/**
 * The expand button's icon of a collapsible section (VoiceRecorderScreen's header, kind 1): an arrow up while the
 * section is [expanded], down otherwise. Written from its caller.
 */
public final class ExpandIcon implements zd.e_2 {
    public final int kind;
    public final boolean expanded;

    public ExpandIcon(int kind, boolean expanded) {
        this.kind = kind;
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b3.m0_2 composer = (b3.m0_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            androidx.compose.material.icons.Icons.Filled icons = androidx.compose.material.icons.Icons.Filled.INSTANCE;
            y2.m1_2.b(expanded ? androidx.compose.material.icons.filled.KeyboardArrowUpKt.getKeyboardArrowUp(icons)
                    : androidx.compose.material.icons.filled.KeyboardArrowDownKt.getKeyboardArrowDown(icons),
                    expanded ? "Свернуть" : "Развернуть", null, AppTheme.iconTint, composer, 0, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
