/*
 * Serves as one callback for three jobs, chosen by switchId. Ids 0 and 1 take a float from a
 * slider and apply it to an AlarmSoundPlayer. Any other id draws a box and a check path into the
 * draw scope passed to invoke. The two constructors fill the same loosely typed fields with
 * different objects, and invoke casts them back according to switchId. The id and the constructor
 * used must therefore agree, or the casts throw ClassCastException. The sound branches store the
 * value, update the player, then pass the stage data to AppUtilsKt.launchStageUpdate.
 */
package app.ui.screens;

import android.graphics.Path;

import app.sound.AlarmSoundPlayer;
import app.alarm.store.d3_2;
import app.photo.model.DeckRepository;
import app.billing.AppUtilsKt;

import ru.milevik.app.MilevikApplication;

public final class StageEditorCallback implements zd.c_2 {
    /**
     * 0 and 1 select the sound branches; every other value, including the 2 set by the first
     * constructor, selects drawing.
     */
    public final int switchId;
    /**
     * Fields are shared by position. For example, sliderState holds the box color state in drawing
     * mode but the AlarmSoundPlayer in the sound modes.
     */
    public final Object sliderState;
    public final d3_2 valueState;
    public final Object density;
    public final d3_2 offsetState;
    public final d3_2 colorState;
    public final Object progressState;
    public final Object layoutState;
    public final Object application;

    /**
     * Always sets switchId to 2, so objects built here only run the drawing branch.
     */
    public StageEditorCallback(d3_2 sliderState, d3_2 valueState, a4.h_2 density, d3_2 offsetState,
            v1.i1_2 colorState, v1.i1_2 progressState, a4.h_2 layoutState, y2.y_2 application) {
        switchId = 2;
        this.sliderState = sliderState;
        this.valueState = valueState;
        this.density = density;
        this.offsetState = offsetState;
        this.colorState = colorState;
        this.progressState = progressState;
        this.layoutState = layoutState;
        this.application = application;
    }

    @Override
    public final Object invoke(Object value) {
        switch (switchId) {
            case 0:
                {
                    AlarmSoundPlayer player = (AlarmSoundPlayer) sliderState;
                    b3.j1_2 state = (b3.j1_2) valueState;
                    DeckRepository repository = (DeckRepository) this.progressState;
                    le.a0_2 scope = (le.a0_2) this.layoutState;
                    b3.j1_2 densityState = (b3.j1_2) density;
                    b3.j1_2 offset = (b3.j1_2) this.offsetState;
                    b3.j1_2 color = (b3.j1_2) this.colorState;
                    MilevikApplication app = (MilevikApplication) application;
                    // The value must be a Float; a null would fail when it is unboxed on the next
                    // line.
                    Float boxed = (Float) value;
                    float floatValue = boxed;
                    // The state receives the raw value, while the player receives the result of
                    // za.f_2.i with bounds 0 and 10.
                    state.setValue(boxed);
                    player.gain = za.f_2.i(floatValue, 0.0F, 10.0F);
                    player.applyVolume(player.effectiveVolume());
                    // The slider value goes in the first float slot and 0 in the second. Case 1
                    // swaps both the floats and the state and offset arguments, and passes 2944
                    // instead of 3456 as the final int.
                    AppUtilsKt.launchStageUpdate(repository, scope, densityState, state, offset, color, app, null,
                            floatValue, 0.0F, false, 3456);
                    break;
                }
            case 1:
                {
                    AlarmSoundPlayer player = (AlarmSoundPlayer) sliderState;
                    b3.j1_2 state = (b3.j1_2) valueState;
                    DeckRepository repository = (DeckRepository) this.progressState;
                    le.a0_2 scope = (le.a0_2) this.layoutState;
                    b3.j1_2 densityState = (b3.j1_2) density;
                    b3.j1_2 offset = (b3.j1_2) this.offsetState;
                    b3.j1_2 color = (b3.j1_2) this.colorState;
                    MilevikApplication app = (MilevikApplication) application;
                    Float boxed = (Float) value;
                    float floatValue = boxed;
                    state.setValue(boxed);
                    // Follows the same flow as case 0, but with bounds 0 and 1. The result is
                    // stored as player.volume and also passed to secondaryPlayer.y0.
                    float volume = player.volume = za.f_2.i(floatValue, 0.0F, 1.0F);
                    player.secondaryPlayer.y0(volume);
                    AppUtilsKt.launchStageUpdate(repository, scope, densityState, offset, state, color, app, null,
                            0.0F, floatValue, false, 2944);
                    break;
                }
            default:
                {
                    // Draws the box, then the check path traced up to the current fraction
                    d3_2 boxColorState = (d3_2) sliderState;
                    a4.h_2 borderStroke = (a4.h_2) density;
                    d3_2 centerState = (d3_2) this.progressState;
                    a4.h_2 checkStroke = (a4.h_2) this.layoutState;
                    y2.y_2 drawingCache = (y2.y_2) application;
                    a4.d_2 drawScope = (a4.d_2) value;
                    // The box color comes from sliderState and the border color from valueState;
                    // the check color is read later from offsetState.
                    long boxColor = ((y3.s_2) boxColorState.getValue()).a;
                    long borderColor = ((y3.s_2) valueState.getValue()).a;
                    float radius = drawScope.W(y2.c0_2.c);
                    float strokeWidth = borderStroke.a;
                    float halfStroke = strokeWidth / 2.0F;
                    // Reads only the high 32 bits of drawScope.e() as a float and uses that value
                    // for both sides, so the box is square.
                    float width = Float.intBitsToFloat((int) (drawScope.e() >> 32));
                    boolean sameColor = y3.s_2.c(boxColor, borderColor);
                    a4.g_2 fill = a4.g_2.a;
                    // When y3.s_2.c reports the two colors as equal, one call covers the full
                    // width-by-width area at the origin with the full radius. Otherwise an inner
                    // fill and a separate border are drawn.
                    if (sameColor) {
                        a4.d_2.n0(drawScope, boxColor, 0L,
                                (long) Float.floatToRawIntBits(width) << 32
                                | Float.floatToRawIntBits(width) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(radius) << 32
                                | Float.floatToRawIntBits(radius) & 0xffffffffL, fill,
                                226);
                    } else {
                        long strokeBits = Float.floatToRawIntBits(strokeWidth);
                        int strokeRawBits = Float.floatToRawIntBits(strokeWidth);
                        float innerSize = width - 2 * strokeWidth;
                        // Each packed long holds one float's raw bits in the high 32 bits and
                        // another's in the low 32 bits; here both halves carry the same value.
                        long innerSizePacked = (long) Float.floatToRawIntBits(innerSize) << 32
                                | Float.floatToRawIntBits(innerSize) & 0xffffffffL;
                        // Math.max keeps the inner radius at 0 when the stroke is wider than the
                        // corner radius. Worked example with width 24, stroke 2 and radius 4: the
                        // inner fill sits at (2, 2), size 20 by 20, radius 2. The border sits at
                        // (1, 1), size 22 by 22, radius 3, drawn with borderStroke.
                        float innerRadius = Math.max(0.0F, radius - strokeWidth);
                        a4.d_2.n0(drawScope, boxColor, strokeBits << 32 | strokeRawBits & 0xffffffffL, innerSizePacked,
                                (long) Float.floatToRawIntBits(innerRadius) << 32
                                | Float.floatToRawIntBits(innerRadius) & 0xffffffffL,
                                fill, 224);
                        long halfStrokePacked = (long) Float.floatToRawIntBits(halfStroke) << 32
                                | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                        float borderSize = width - strokeWidth;
                        long borderSizeBits = Float.floatToRawIntBits(borderSize);
                        long borderSizePacked = Float.floatToRawIntBits(borderSize) & 0xffffffffL | borderSizeBits << 32;
                        float borderRadius = radius - halfStroke;
                        a4.d_2.n0(drawScope, borderColor, halfStrokePacked, borderSizePacked,
                                (long) Float.floatToRawIntBits(borderRadius) << 32
                                | Float.floatToRawIntBits(borderRadius) & 0xffffffffL,
                                borderStroke, 224);
                    }
                    long checkColor = ((y3.s_2) this.offsetState.getValue()).a;
                    float checkFraction = ((Number) this.colorState.getValue()).floatValue();
                    float centerFraction = ((Number) centerState.getValue()).floatValue();
                    float size = Float.intBitsToFloat((int) (drawScope.e() >> 32));
                    // centerFraction moves the three check points. At 0 they are (0.2, 0.5), (0.4,
                    // 0.7) and (0.8, 0.3) times size. At 1 all three lie at y 0.5, forming a
                    // straight segment from x 0.2 to 0.8.
                    float middleX = AppUtilsKt.lerpFloat(0.4F, 0.5F, centerFraction);
                    float middleY = AppUtilsKt.lerpFloat(0.7F, 0.5F, centerFraction);
                    float startY = AppUtilsKt.lerpFloat(0.5F, 0.5F, centerFraction);
                    float endY = AppUtilsKt.lerpFloat(0.3F, 0.5F, centerFraction);
                    drawingCache.a.f();
                    y3.i_2 checkPath = drawingCache.a;
                    // movePath and linePath are the same android.graphics.Path object, so the
                    // moveTo call and both lineTo calls build one polyline.
                    Path movePath = checkPath.a;
                    Path linePath = checkPath.a;
                    movePath.moveTo(0.2F * size, startY * size);
                    linePath.lineTo(middleX * size, middleY * size);
                    linePath.lineTo(0.8F * size, size * endY);
                    y3.j pathMeasure = drawingCache.b;
                    pathMeasure.a.setPath(checkPath != null ? checkPath.a : null, false);
                    y3.i_2 pathToDraw = drawingCache.c;
                    pathToDraw.f();
                    // The end distance is the total length scaled by checkFraction. With length 10
                    // and fraction 0.3, the span from 0 to 3 is passed along with drawingCache.c,
                    // which is the path handed to a4.d_2.X next.
                    pathMeasure.a(0.0F, pathMeasure.a.getLength() * checkFraction, pathToDraw);
                    a4.d_2.X(drawScope, drawingCache.c, checkColor, checkStroke, 52);
                    break;
                }
        }
        // Every branch returns ld.e0_2.a, the value StageScreenContent assigns to a kotlin.Unit
        // variable.
        return ld.e0_2.a;
    }

    /**
     * Used for the sound modes. switchId comes from the caller and must be 0 or 1 for these field
     * types to match the casts in invoke.
     */
    public StageEditorCallback(AlarmSoundPlayer player, b3.j1_2 valueState, DeckRepository repository,
            le.a0_2 scope, b3.j1_2 densityState, b3.j1_2 offsetState, b3.j1_2 colorState,
            MilevikApplication application, int switchId) {
        this.switchId = switchId;
        sliderState = player;
        this.valueState = valueState;
        progressState = repository;
        layoutState = scope;
        density = densityState;
        this.offsetState = offsetState;
        this.colorState = colorState;
        this.application = application;
    }
}
