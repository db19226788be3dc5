/*
 * Holds the app's colour palette and text styles as static fields, computed once during class
 * initialization. The static block turns long literals into colours with y_2.d and places them by
 * position into one j0_2 scheme. It also builds seven o0_2 styles for one k5_2 typography.
 * ThemeContent hands that scheme and typography, with the caller's content, to s1_2.b.
 */
package app.ui.theme;

import a3.d_2;

import app.alarm.store.d2_2;
import app.alarm.store.e3_2;
import app.alarm.store.m0_2;

import app.camera3.CameraUtilsKt;

import c5.o0_2;

import f2.u0;

import g5.k_2;

import app.core.g_2;

import app.slider.j0_2;
import app.slider.k0_2;
import app.slider.k5_2;
import app.slider.s1_2;

import androidx.compose.ui.text.font.FontWeight;

import y3.s_2;
import y3.y_2;

public abstract class AppTheme {
    public static final long primaryColor;
    public static final long accentColor;
    public static final long warningColor;
    public static final long errorColor;
    public static final long successColor;
    public static final long infoColor;
    /** The muted colour of captions and chevrons on cards (the settings rows of the Profile tab). */
    public static final long cardBackgroundColor = y_2.d(4288323754L);
    public static final j0_2 colorScheme;
    public static final k5_2 typography;

    static {
        // darkBackground and darkSurface stay local because they feed only the colour scheme,
        // where darkSurface fills two slots.
        long darkBackground = y_2.d(4278519045L);
        long darkSurface = y_2.d(4279045391L);
        primaryColor = y_2.d(4279703321L);
        accentColor = y_2.d(4293918464L);
        warningColor = y_2.d(4294309365L);
        errorColor = y_2.d(4288322207L);
        successColor = y_2.d(4284835179L);
        infoColor = y_2.d(4294919482L);
        long onAccentColor = s_2.b;
        long accentTint = s_2.b(0.18F, accentColor);
        long secondaryContainerColor = y_2.d(4281610814L);
        long onErrorColor = s_2.c;
        long outlineColor = s_2.b(0.24F, onErrorColor);
        long outlineVariantColor = s_2.b(0.1F, onErrorColor);
        // Read for its class initialization only; the value is not used.
        e3_2 localColorScheme = k0_2.a;
        // The 48 arguments are matched by position alone, and one colour often fills several
        // slots, for example warningColor four times and accentColor three, so reordering them
        // changes which slot each colour fills.
        colorScheme = new j0_2(
            accentColor,
            onAccentColor,
            accentTint,
            warningColor,
            d_2.c,
            errorColor,
            onAccentColor,
            secondaryContainerColor,
            warningColor,
            accentColor,
            onAccentColor,
            d_2.w,
            d_2.j,
            darkBackground,
            warningColor,
            darkSurface,
            warningColor,
            primaryColor,
            errorColor,
            accentColor,
            d_2.d,
            d_2.b,
            infoColor,
            onErrorColor,
            d_2.a,
            d_2.e,
            outlineColor,
            outlineVariantColor,
            d_2.o,
            d_2.r,
            d_2.v,
            darkSurface,
            primaryColor,
            d_2.s,
            d_2.t,
            d_2.u,
            d_2.m,
            d_2.n,
            d_2.f,
            d_2.g,
            d_2.p,
            d_2.q,
            d_2.h,
            d_2.i,
            d_2.x,
            d_2.y,
            d_2.k,
            d_2.l
        );
        // The seven styles differ only in size and weight: 56 for display, 30, 24 and 20 for the
        // heading levels, 16 and 14 for body and caption, and 16 again for label, which takes the
        // heading weight.
        FontWeight displayWeight = k_2.Z;
        o0_2 displayStyle = new o0_2(0L, CameraUtilsKt.packInt(56), displayWeight, 0L, 0, 0L, 16777177);
        FontWeight headingWeight = k_2.e0;
        o0_2 headlineStyle = new o0_2(0L, CameraUtilsKt.packInt(30), headingWeight, 0L, 0, 0L, 16777177);
        o0_2 titleStyle = new o0_2(0L, CameraUtilsKt.packInt(24), headingWeight, 0L, 0, 0L, 16777177);
        o0_2 subtitleStyle = new o0_2(0L, CameraUtilsKt.packInt(20), headingWeight, 0L, 0, 0L, 16777177);
        FontWeight bodyWeight = k_2.c0;
        o0_2 bodyStyle = new o0_2(0L, CameraUtilsKt.packInt(16), bodyWeight, 0L, 0, 0L, 16777177);
        o0_2 captionStyle = new o0_2(0L, CameraUtilsKt.packInt(14), bodyWeight, 0L, 0, 0L, 16777177);
        o0_2 labelStyle = new o0_2(0L, CameraUtilsKt.packInt(16), headingWeight, 0L, 0, 0L, 16777177);
        // k5_2 receives the styles by position, in the order display, headline, title, subtitle,
        // body, caption, label.
        typography = new k5_2(
            displayStyle,
            headlineStyle,
            titleStyle,
            subtitleStyle,
            bodyStyle,
            captionStyle,
            labelStyle,
            27046
        );
    }

    /** The same colours under the names the setup checklist's rows use: titles (near white) and muted captions. */
    public static final long titleColor = warningColor;
    /**
     * Java runs static initializers in textual order, so these aliases must stay below the static
     * block; above it, reading warningColor or accentColor by name before assignment would not
     * compile.
     */
    public static final long mutedColor = cardBackgroundColor;
    /** The same colours under the names the schedule card (RepeatSettingsContent) uses. */
    public static final long SECONDARY = titleColor;
    public static final long MUTED = mutedColor;
    /** The same colours under the names the voice messages' section (VoiceRecorderScreen) uses: its icon and its count line. */
    public static final long iconTint = accentColor;
    public static final long subtitleColor = mutedColor;
    /** The step settings' colours as TaskEditorContent names them. */
    public static final long accent = accentColor;
    public static final long textPrimary = warningColor;
    public static final long textSecondary = errorColor;

    /**
     * Composable entry point that either skips or passes colorScheme and typography with content
     * to s1_2.b, then in both cases updates the composer's scope.
     */
    public static final void ThemeContent(g_2 content, m0_2 composer, int changed) {
        composer.Y(1807880656);
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 3) == 2 && composer.B()) {
            // For example, changed 6 gives 6 & 3 = 2, so skipping is possible, while changed 1
            // gives 1 and always takes the else branch.
            composer.S();
        } else {
            k5_2 typography = AppTheme.typography;
            s1_2.b(colorScheme, null, typography, content, composer, 3462);
        }
        d2_2 scope = composer.s();
        // A null scope is left alone; otherwise its d field gets a u0 holding the content and
        // changed this call received.
        if (scope != null) {
            scope.d = new u0(content, changed, 4);
        }
    }

    /**
     * Accessor for primaryColor, which is also public as a field.
     */
    public static final long getPrimaryColor() {
        return primaryColor;
    }
}
