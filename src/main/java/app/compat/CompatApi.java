/*
 * Exposes static one-line wrappers over platform calls on display cutouts, text views,
 * notifications, icons, handlers and contexts, so each is reached through one named method. No
 * state is held, and each method forwards its argument to a single platform call, returning that
 * call's result where it has one.
 */
package app.compat;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Executor;

// Static wrappers around platform APIs.
public abstract class CompatApi {
    public static int getSafeInsetTop(DisplayCutout g) { return g.getSafeInsetTop(); }

    public static int getSafeInsetBottom(DisplayCutout g) { return g.getSafeInsetBottom(); }

    public static int getSafeInsetLeft(DisplayCutout g) { return g.getSafeInsetLeft(); }

    public static int getSafeInsetRight(DisplayCutout g) { return g.getSafeInsetRight(); }

    public static PrecomputedText.Params getTextMetricsParams(TextView view) {
        return view.getTextMetricsParams();
    }

    /**
     * The raw List type is passed through as returned, so callers must cast its elements
     * themselves.
     */
    public static List getBoundingRects(DisplayCutout g) { return g.getBoundingRects(); }

    public static String[] getDigitStrings(android.icu.text.DecimalFormatSymbols g) { return g.getDigitStrings(); }

    public static void getNetwork(JobParameters parameters) { parameters.getNetwork(); }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration g) { return g.shouldShowMenuShortcutsWhenKeyboardPresent(); }

    public static void setFirstBaselineToTopHeight(TextView g, int n) { g.setFirstBaselineToTopHeight(n); }

    public static void setSemanticAction(Notification.Action.Builder g) { g.setSemanticAction(0); }

    /**
     * The icon is typed as Object and cast on each call, so passing anything other than an Icon
     * throws ClassCastException; the same holds for the three getters below.
     */
    public static int getIconType(Object icon) { return ((Icon) icon).getType(); }

    public static int getIconResId(Object icon) { return ((Icon) icon).getResId(); }

    public static String getIconResPackage(Object icon) { return ((Icon) icon).getResPackage(); }

    public static Uri getIconUri(Object icon) { return ((Icon) icon).getUri(); }

    public static Executor getMainExecutor(Context context) { return context.getMainExecutor(); }
    public static Handler createAsyncHandler(Looper looper) { return Handler.createAsync(looper); }
    public static Handler createAsyncHandlerCompat(Looper looper) { return Handler.createAsync(looper); }
    /**
     * Posts under a string-literal token. Because the literal is interned, the same token object
     * can later be given to removeCallbacksAndMessages to drop every runnable still pending from
     * here. Returns false when the runnable could not be queued.
     */
    public static boolean postDelayedWithToken(Handler handler, Runnable r, long l) {
        return handler.postDelayed(r, "retry_token", l);
    }
}
