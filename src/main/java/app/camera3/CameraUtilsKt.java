package app.camera3;

/**
 * A class the obfuscated build merged from several files (its name says camera utilities; its callers use it for text
 * units, icons and shared widgets). Only the members callers use are here; the library ones forward to the real
 * Compose functions.
 */
public final class CameraUtilsKt {
    private CameraUtilsKt() {}

    /** Int.sp (TextUnitKt.getSp) as its packed long */
    public static long packInt(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    /** Int.sp */
    public static long sp(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    /** Int.sp */
    public static long getSp(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    /** Double.em */
    public static long em(double value) { return androidx.compose.ui.unit.TextUnitKt.getEm(value); }

    /** Icons.AutoMirrored.Filled.ArrowBack (the "Назад" buttons) */
    public static androidx.compose.ui.graphics.vector.ImageVector getArrowBackIcon() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(
                androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
    }
}
