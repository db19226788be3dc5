/*
 * Wraps platform calls for accessibility state text, attribution contexts, adaptive icons, cutout
 * waterfall insets, SDK extensions, editor surrounding text, content capture and window decor
 * fitting as static methods. Each forwards to one platform call, except setDecorFitsWindowCompat,
 * which first adjusts the decor view's system UI flags.
 */
package app.compat;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.ext.SdkExtensions;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

public abstract class WindowApiCompat {
    public static void setStateDescription(android.view.accessibility.AccessibilityNodeInfo info, CharSequence str) { info.setStateDescription(str); }

    public static CharSequence getStateDescription(android.view.accessibility.AccessibilityNodeInfo info) { return info.getStateDescription(); }

    public static Context createAttributionContext(Context context, String str) { return context.createAttributionContext(str); }

    public static String getAttributionTag(Context context) { return context.getAttributionTag(); }

    public static Icon createAdaptiveBitmapIconFromUri(android.net.Uri uri) { return Icon.createWithAdaptiveBitmapContentUri(uri); }

    public static Insets getWaterfallInsets(DisplayCutout g) { return g.getWaterfallInsets(); }

    public static void getExtensionVersion(int extension) { SdkExtensions.getExtensionVersion(extension); }

    /**
     * The fixed 0 marks the given text as starting at offset 0 of the editor's surrounding text.
     */
    public static void setInitialSurroundingSubText(EditorInfo info, CharSequence charSequence) { info.setInitialSurroundingSubText(charSequence, 0); }

    public static void setImportantForContentCapture(View view) { view.setImportantForContentCapture(1); }

    public static void setDecorFitsSystemWindows(Window window, boolean z) { window.setDecorFitsSystemWindows(z); }

    /**
     * Keeps the stable-layout flag in step with the requested fitting: true clears it and false
     * sets it, leaving all other bits as they were. For example, flags 0x104 with z true become
     * 0x004, and with z false they stay 0x104.
     */
    public static void setDecorFitsWindowCompat(Window window, boolean z) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 0x100 is View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.setSystemUiVisibility(z ? systemUiVisibility & ~0x100 : systemUiVisibility | 0x100);
        // Runs after the flag update, so the legacy flag and the platform setting both end up
        // matching z.
        window.setDecorFitsSystemWindows(z);
    }
}
