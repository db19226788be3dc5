// Compose join: app.slider.ListSelectorKt = material3 TextButton under the renamed files' name: ListSelector(onClick, modifier, enabled, shape, colors, -, content) = y2.l_2.h, masks passed through verbatim.
package app.slider;
public final class ListSelectorKt {
    private ListSelectorKt() {}
    public static void ListSelector(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors, Object dropped, Object content,
            androidx.compose.runtime.Composer composer, int changed, int dflt) {
        y2.l_2.h(onClick, modifier, enabled, shape, colors, dropped, content, composer, changed, dflt);
    }
}
