// Compose join: app.alarm.ui.OverscrollComposables = foundation's Canvas under HomeScreenContent's name: overscroll(modifier, onDraw) = Canvas(modifier, onDraw) (app.overscroll.n_2.b).
package app.alarm.ui;
public final class OverscrollComposables {
    private OverscrollComposables() {}
    public static void overscroll(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onDraw, androidx.compose.runtime.Composer composer, int changed) {
        app.overscroll.n_2.b(modifier, onDraw, composer, changed);
    }
}
