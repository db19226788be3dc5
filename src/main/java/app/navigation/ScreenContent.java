/*
 * Draws the content for each navigation slot with one Function2 class, where the integer variant
 * selects a branch in invoke, so seven shared singletons serve as seven separate lambdas. Every
 * branch takes a Composer and an int of change flags. It may skip when allowed, and otherwise
 * emits a text label, an icon, or a full-size box that centers a large label. The bar-chart icon
 * is built from path data on first use and stored in RoundedIcons for reuse.
 */
package app.navigation;

import app.alarm.store.Composer;
import app.alarm.store.CompositionLocalMap;
import app.alarm.store.Updater;

import app.slider.ButtonComposables;
import app.slider.IconComposables;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;
import vector.PathBuilder;

import graphics.Color2;
import graphics.SolidColor;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierMaterializer;

import node.ComposeFactory;
import node.ComposeUi;

import measure.MeasurePolicy;

import layout.BoxLayout;
import layout.FillModifier;
import layout.SizeModifiers;

import roundedicons.RoundedIcons;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.HomeKt;

import theme.ThemeColors;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import functions.Function2;

// Lambda composable content definitions
public final class ScreenContent implements Function2 {
    /**
     * Variants 0 to 5 are the navigation slots, and 6 reaches the default branch. NavIcons and
     * DefaultIcon wrap exactly these instances.
     */
    public static final ScreenContent ALARMS_SCREEN = new ScreenContent(0);
    public static final ScreenContent BAR_CHART_SCREEN = new ScreenContent(1);
    public static final ScreenContent SETTINGS_SCREEN = new ScreenContent(2);
    public static final ScreenContent PROFILE_SCREEN = new ScreenContent(3);
    public static final ScreenContent HOME_SCREEN = new ScreenContent(4);
    public static final ScreenContent STATISTICS_SCREEN = new ScreenContent(5);
    public static final ScreenContent MAIN_SCREEN = new ScreenContent(6);
    /**
     * Any value outside 0 to 5, not only 6, falls into the default branch that draws the centered
     * box.
     */
    public final int variant;

    public ScreenContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Work is skipped only when the low two bits of the flags equal 0b10 and the
                    // composer reports skipping. Flags of 6 (0b110) can skip, while 7 (0b111) or 0
                    // always emit. Skipping calls skipToGroupEnd instead of emitting anything.
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Emits a text label. Apart from the text and the composer, the styling
                        // arguments here are zero or null, unlike the default branch, which passes
                        // a color, a size and a weight.
                        ButtonComposables.ButtonLabel("\u0411\u0443\u0434\u0438\u043b\u044c\u043d\u0438\u043a\u0438", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The vector comes from the shared RoundedIcons field and is built only
                        // while that field is still null.
                        ImageVector icon = RoundedIcons.barChart;
                        if (icon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.BarChart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = ImageVectorDefaults.DEFAULT_FILL_TYPE;
                            long black;
                            // One black color value is read once and reused for the fills of all
                            // three bars.
                            SolidColor fill = new SolidColor(black = Color2.BLACK);
                            PathBuilder path = new PathBuilder(0);
                            // Left bar: from the bottom centre (6,20), the relative curves and
                            // lines trace a column from x 4 to 8 that rises to y 9, rounded at
                            // both ends.
                            path.moveTo(6.0F, 20.0F);
                            path.lineTo(6.0F, 20.0F);
                            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.verticalLineToRelative(-7.0F);
                            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.horizontalLineToRelative(0.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.verticalLineToRelative(7.0F);
                            path.curveTo(4.0F, 19.1F, 4.9F, 20.0F, 6.0F, 20.0F);
                            path.close();
                            ImageVectorBuilder.addPath(builder, path.nodes, fill);
                            SolidColor fill1 = new SolidColor(black);
                            PathBuilder path1 = new PathBuilder(0);
                            // Right bar: starts at (16,15) and traces a column from x 16 to 20
                            // spanning y 13 to 20, the shortest of the three.
                            path1.moveTo(16.0F, 15.0F);
                            path1.verticalLineToRelative(3.0F);
                            path1.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path1.horizontalLineToRelative(0.0F);
                            path1.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path1.verticalLineToRelative(-3.0F);
                            path1.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path1.horizontalLineToRelative(0.0F);
                            path1.curveTo(16.9F, 13.0F, 16.0F, 13.9F, 16.0F, 15.0F);
                            path1.close();
                            ImageVectorBuilder.addPath(builder, path1.nodes, fill1);
                            SolidColor fill3 = new SolidColor(black);
                            PathBuilder path3 = new PathBuilder(0);
                            // Middle bar: from (12,20) it climbs to the absolute line y 6 and
                            // rounds to a top at y 4, giving a column from x 10 to 14 that is the
                            // tallest.
                            path3.moveTo(12.0F, 20.0F);
                            path3.lineTo(12.0F, 20.0F);
                            path3.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path3.verticalLineTo(6.0F);
                            path3.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path3.horizontalLineToRelative(0.0F);
                            path3.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path3.verticalLineToRelative(12.0F);
                            path3.curveTo(10.0F, 19.1F, 10.9F, 20.0F, 12.0F, 20.0F);
                            path3.close();
                            ImageVectorBuilder.addPath(builder, path3.nodes, fill3);
                            icon = builder.build();
                            // Once the field is set, later renders go straight to drawing, so the
                            // path work above runs only once.
                            RoundedIcons.barChart = icon;
                        }
                        IconComposables.Icon(icon, null, null, 0L, composer, 0b110000, 0b1100);
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Draws the person icon from RoundedIcons, although this is the
                        // SETTINGS_SCREEN variant.
                        IconComposables.Icon(RoundedIcons.getPersonIcon(), null, null, 0L, composer, 0b110000, 0b1100);
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ButtonComposables.ButtonLabel("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        IconComposables.Icon(HomeKt.getHome(Icons.Rounded.INSTANCE), null, null, 0L, composer, 0b110000, 0b1100);
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ButtonComposables.ButtonLabel("\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 0b11) == 0b10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Default branch: a box that fills the maximum size and centers its child,
                        // holding one bold label.
                        FillModifier modifier = SizeModifiers.FILL_MAX_SIZE;
                        MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.CENTER, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap localMap = composer.currentLocalMap();
                        // The modifier is materialized before the node opens and is applied to the
                        // node last.
                        Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        ComposeFactory factory = ComposeUi.CONSTRUCTOR;
                        // The node is opened before any property is set. While the composer is
                        // inserting, a new node comes from the factory; otherwise useNode is
                        // called instead of creating one.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // These writes and the reconcile step come after the node is opened and
                        // before end, which keeps them inside that node's start and end pair.
                        Updater.set(composer, measurePolicy, ComposeUi.SET_MEASURE_POLICY);
                        Updater.set(composer, localMap, ComposeUi.SET_LOCAL_MAP);
                        Updater.set(composer, keyHash, ComposeUi.SET_KEY_HASH);
                        Updater.reconcile(composer, ComposeUi.RECONCILE_BLOCK);
                        Updater.set(composer, materialized, ComposeUi.SET_MODIFIER);
                        // The child label is 42 sp and bold, in the ThemeColors.ACCENT color.
                        ButtonComposables.ButtonLabel("sitename.example", null, ThemeColors.ACCENT, TextUnitKt.getSp(42), FontWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058);
                        // Closes the node opened by startReusableNode, pairing the two calls.
                        composer.end(true);
                    }
                    return unit;
                }
        }
    }
}
