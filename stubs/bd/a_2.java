// Compose join: bd.a_2 = R8-merged statics (Compose part): y(int) = Int.sp, v() = Icons.AutoMirrored.Filled.ArrowBack. f = LazyColumn (LazyColumnJoin). d = the app's LabeledTextField (app.camera3.CameraUtilsKt.LabeledTextField).
package bd;

public class a_2 {
    protected a_2() {}
    /** Int.sp (TextUnitKt.getSp) as its packed long */
    public static long y(int v) { return androidx.compose.ui.unit.TextUnitKt.getSp(v); }
    /** Icons.AutoMirrored.Filled.ArrowBack */
    public static androidx.compose.ui.graphics.vector.ImageVector v() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
    }
    /** androidx.room.util.DBUtil.dropFtsSyncTriggers(connection) (Room part of the same merged class) */
    public static void s(androidx.sqlite.SQLiteConnection connection) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
     * userScrollEnabled, overscrollEffect, content) as R8 reordered it (masks first); the parameters the callers leave
     * at their defaults (null here) keep them.
     */
    public static void f(int changed, int dflt, androidx.compose.runtime.Composer composer, Object verticalArrangement, Object flingBehavior,
                         Object state, Object horizontalAlignment, Object modifier, Object contentPadding, Object overscrollEffect,
                         Object content, boolean reverseLayout) {
        LazyColumnJoin.lazyColumn(modifier, state, verticalArrangement, content, composer);
    }

    /** Guava's Strings.lenientFormat as R8 outlined it: the %s in template filled with args (extra args in brackets). */
    public static String F(String template, Object... args) { return com.google.common.base.Strings.lenientFormat(template, args); }

    /** The app's labelled text field (LabeledTextField.kt) as the step settings' phrase card calls it (ReceiptPreviewContent). */
    public static void d(String value, zd.c_2 onValueChange, String label, r3.p_2 modifier, boolean flag, int a, int b,
            b3.m0_2 composer, int changed, int defaults) {
        app.camera3.CameraUtilsKt.LabeledTextField(value, onValueChange, label, modifier, flag, a, b, composer, changed, defaults);
    }
}
