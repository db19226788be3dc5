/*
 * Animates between two text styles. Each composition reads a fraction from a State and builds a
 * new style whose span and paragraph attributes are derived from startStyle and endStyle.
 * Continuous values (colors, sizes, weight, baseline shift, geometric transform, indents, shadows)
 * are blended numerically. Other attributes are picked through SpanStyleLerp.lerpDiscrete. The
 * result can have its color replaced from overrideState. It is then handed, with the content color
 * from colorState, to TextFieldSupport.provideContentColorTextStyle, which wraps the content slot
 * and extras.
 */
package app.ui3

import animation.AnimationState
import drawing.DrawStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Brush
import graphics.Color
import graphics.GraphicsLerp
import graphics.Shadow
import graphics.ShaderBrush
import graphics.SolidColor
import interpolation.MathLerp
import intl.LocaleList
import lambdas.ComposableLambdas
import app.alarm.store.Composer
import runtime.State
import slots.BoundContent
import style.BaselineShift
import style.BrushStyle
import style.ColorStyle
import style.ForegroundStyle
import style.ForegroundStyles
import style.GeometricTransform
import style.Hyphens
import style.LineBreak
import style.LineHeightStyle
import style.TextAlign
import style.TextDecoration
import style.TextDirection
import style.TextIndent
import style.TextMotion
import text.EmojiSupportMatch
import text.ParagraphStyle
import text.ParagraphStyles
import text.PlatformParagraphStyle
import text.PlatformSpanStyle
import text.SpanStyle
import text.SpanStyleLerp
import text.Stream
import util.Numbers

/**
 * The three AnimationState arguments are stored as State fields and read only inside invoke, so
 * each composition uses their current values rather than values captured at construction.
 */
class TextStyleLerp(
    @JvmField val startStyle: Stream,
    @JvmField val endStyle: Stream,
    fractionState: AnimationState,
    colorState: AnimationState,
    @JvmField val applyOverrides: Boolean,
    overrideState: AnimationState,
    @JvmField val content: Function3<*, *, *, *>,
    @JvmField val extras: LabelContent
) : (Any?, Any?) -> Any? {

    @JvmField val fractionState: State<*> = fractionState
    @JvmField val colorState: State<*> = colorState
    @JvmField val overrideState: State<*> = overrideState

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // The same skip test as in ScreenContent: changed = 2 allows skipping, while any other
        // value in the low two bits runs the interpolation.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Interpolate every span and paragraph attribute of the two styles by the current fraction
            val fraction = (fractionState.value as Number).toFloat()
            val defaultStyle = Stream.Default
            val start = startStyle
            val startSpan = start.spanStyle
            val end = endStyle
            val endSpan = end.spanStyle
            val defaultColor = SpanStyleLerp.DefaultColor
            val startForeground = startSpan.foreground
            val endForeground = endSpan.foreground
            val startIsBrush = startForeground is BrushStyle
            var foreground: ForegroundStyle = ForegroundStyles.UNSPECIFIED
            // Colors are blended only when neither side is a brush. A brush on exactly one side
            // falls through to the discrete pick in the last branch.
            if (!startIsBrush && endForeground !is BrushStyle) {
                val color = GraphicsLerp.lerpColor(startForeground.color(), endForeground.color(), fraction)
                // If the blended color equals 16L, foreground stays UNSPECIFIED instead of being
                // wrapped in a ColorStyle.
                if (color != 16L) {
                    foreground = ColorStyle(color)
                }
            } else if (startIsBrush && endForeground is BrushStyle) {
                val startBrush = startForeground as BrushStyle
                val shader = startBrush.brush
                // Two brushes are not blended. lerpDiscrete picks one of them, and only their
                // alpha values are interpolated.
                val brush = SpanStyleLerp.lerpDiscrete(shader, endForeground.brush, fraction) as Brush?
                val alpha = MathLerp.lerp(startBrush.alpha, endForeground.alpha, fraction)
                // A null pick leaves foreground UNSPECIFIED.
                if (brush != null) {
                    // A SolidColor pick collapses to a plain color with the blended alpha applied.
                    // A ShaderBrush keeps the brush together with the blended alpha. Any other
                    // Brush subtype throws NoWhenBranchMatchedException.
                    if (brush is SolidColor) {
                        val color = Numbers.modulateAlpha(alpha, brush.value)
                        if (color != 16L) {
                            foreground = ColorStyle(color)
                        }
                    } else {
                        if (brush !is ShaderBrush) {
                            throw NoWhenBranchMatchedException()
                        }
                        foreground = BrushStyle(brush, alpha)
                    }
                }
            } else {
                // Mixed color and brush cannot be blended, so one whole foreground is chosen.
                foreground = SpanStyleLerp.lerpDiscrete(startForeground, endForeground, fraction) as ForegroundStyle
            }
            val fontFamily = SpanStyleLerp.lerpDiscrete(startSpan.fontFamily, endSpan.fontFamily, fraction) as FontFamily?
            val fontSize = SpanStyleLerp.lerpTextUnit(startSpan.fontSize, endSpan.fontSize, fraction)
            // A missing weight counts as NORMAL, so the interpolation always has two numbers. The
            // result is clamped to 1..1000 before FontWeight is built.
            val startWeight = startSpan.fontWeight ?: FontWeight.NORMAL
            val endWeight = endSpan.fontWeight ?: FontWeight.NORMAL
            val weight = Numbers.coerceIn(MathLerp.lerpInt(fraction, startWeight.weight, endWeight.weight), 1, 1000)
            val fontWeight = FontWeight(weight)
            val fontStyle = SpanStyleLerp.lerpDiscrete(startSpan.fontStyle, endSpan.fontStyle, fraction) as FontStyle?
            val fontSynthesis =
                SpanStyleLerp.lerpDiscrete(startSpan.fontSynthesis, endSpan.fontSynthesis, fraction) as FontSynthesis?
            val featureSettings =
                SpanStyleLerp.lerpDiscrete(startSpan.fontFeatureSettings, endSpan.fontFeatureSettings, fraction) as String?
            val letterSpacing = SpanStyleLerp.lerpTextUnit(startSpan.letterSpacing, endSpan.letterSpacing, fraction)
            val startShift = startSpan.baselineShift
            // A missing baseline shift counts as multiplier 0, so a shift can grow from or shrink
            // to nothing.
            val startMultiplier = if (startShift != null) startShift.multiplier else 0.0f
            val endShift = endSpan.baselineShift
            val shift = MathLerp.lerp(startMultiplier, if (endShift != null) endShift.multiplier else 0.0f, fraction)
            // A missing transform counts as NONE. Scale and skew are then blended independently.
            val startTransform = startSpan.textGeometricTransform ?: GeometricTransform.NONE
            val endTransform = endSpan.textGeometricTransform ?: GeometricTransform.NONE
            val scaleX = MathLerp.lerp(startTransform.scaleX, endTransform.scaleX, fraction)
            val skewX = MathLerp.lerp(startTransform.skewX, endTransform.skewX, fraction)
            val transform = GeometricTransform(scaleX, skewX)
            val localeList = SpanStyleLerp.lerpDiscrete(startSpan.localeList, endSpan.localeList, fraction) as LocaleList?
            val background = GraphicsLerp.lerpColor(startSpan.background, endSpan.background, fraction)
            val decoration =
                SpanStyleLerp.lerpDiscrete(startSpan.textDecoration, endSpan.textDecoration, fraction) as TextDecoration?
            val startShadow = startSpan.shadow
            val endShadow = endSpan.shadow
            val shadow: Shadow?
            if (startShadow == null && endShadow == null) {
                shadow = null
            } else if (startShadow == null) {
                val transparent = Color.withAlpha(0.0f, endShadow!!.color)
                val offset = endShadow.offset
                val blurRadius = endShadow.blurRadius
                shadow = GraphicsLerp.lerpShadow(Shadow(transparent, offset, blurRadius), endShadow, fraction)
            } else if (endShadow == null) {
                val transparent = Color.withAlpha(0.0f, startShadow.color)
                val offset = startShadow.offset
                val blurRadius = startShadow.blurRadius
                shadow = GraphicsLerp.lerpShadow(startShadow, Shadow(transparent, offset, blurRadius), fraction)
            } else {
                shadow = GraphicsLerp.lerpShadow(startShadow, endShadow, fraction)
            }
            val startPlatform = startSpan.platformStyle
            val endPlatform = endSpan.platformStyle
            // The platform span style is not interpolated. The result is null only when both sides
            // are null; otherwise it is the start value, or DEFAULT when the start is missing.
            val platformStyle =
                if (startPlatform == null && endPlatform == null) null
                else if (startPlatform == null) PlatformSpanStyle.DEFAULT
                else startPlatform
            val drawStyle = SpanStyleLerp.lerpDiscrete(startSpan.drawStyle, endSpan.drawStyle, fraction) as DrawStyle?
            val baselineShift = BaselineShift(shift)
            val spanStyle = SpanStyle(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings, letterSpacing,
                baselineShift, transform, localeList, background, decoration, shadow, platformStyle, drawStyle
            )
            val startParagraph = start.paragraphStyle
            val endParagraph = end.paragraphStyle
            val paragraphDefault = ParagraphStyles.defaultValue
            val startAlign = startParagraph.textAlign
            // Align, direction, line break, hyphens and emoji match are wrapped in their value
            // classes so that lerpDiscrete can pick one, then unwrapped again via value.
            val alignFrom = TextAlign(startAlign)
            val endAlign = endParagraph.textAlign
            val textAlign = (SpanStyleLerp.lerpDiscrete(alignFrom, TextAlign(endAlign), fraction) as TextAlign).value
            val startDirection = startParagraph.textDirection
            val directionFrom = TextDirection(startDirection)
            val endDirection = endParagraph.textDirection
            val textDirection =
                (SpanStyleLerp.lerpDiscrete(directionFrom, TextDirection(endDirection), fraction) as TextDirection).value
            val lineHeight = SpanStyleLerp.lerpTextUnit(startParagraph.lineHeight, endParagraph.lineHeight, fraction)
            // Missing indents count as NONE. The first-line and rest-line indents are blended
            // separately.
            val startIndent = startParagraph.textIndent ?: TextIndent.NONE
            val endIndent = endParagraph.textIndent ?: TextIndent.NONE
            val noIndent = TextIndent.NONE
            val firstLine = SpanStyleLerp.lerpTextUnit(startIndent.firstLine, endIndent.firstLine, fraction)
            val restLine = SpanStyleLerp.lerpTextUnit(startIndent.restLine, endIndent.restLine, fraction)
            val textIndent = TextIndent(firstLine, restLine)
            val startPlatformParagraph = startParagraph.platformStyle
            val endPlatformParagraph = endParagraph.platformStyle
            var platformParagraph: PlatformParagraphStyle?
            if (startPlatformParagraph == null && endPlatformParagraph == null) {
                platformParagraph = null
            } else {
                val defaultPlatform = PlatformParagraphStyle.DEFAULT
                val from = startPlatformParagraph ?: defaultPlatform
                val startPadding = from.includeFontPadding
                val to = endPlatformParagraph ?: defaultPlatform
                val endPadding = to.includeFontPadding
                platformParagraph = from
                if (startPadding != endPadding) {
                    val startMatch = from.emojiSupportMatch
                    val matchFrom = EmojiSupportMatch(startMatch)
                    val endMatch = to.emojiSupportMatch
                    val emojiMatch =
                        (SpanStyleLerp.lerpDiscrete(matchFrom, EmojiSupportMatch(endMatch), fraction) as EmojiSupportMatch).value
                    val includePadding = SpanStyleLerp.lerpDiscrete(startPadding, endPadding, fraction) as Boolean
                    platformParagraph = PlatformParagraphStyle(emojiMatch, includePadding)
                }
            }
            val lineHeightStyle =
                SpanStyleLerp.lerpDiscrete(startParagraph.lineHeightStyle, endParagraph.lineHeightStyle, fraction) as LineHeightStyle?
            val startBreak = startParagraph.lineBreak
            val breakFrom = LineBreak(startBreak)
            val endBreak = endParagraph.lineBreak
            val lineBreak = (SpanStyleLerp.lerpDiscrete(breakFrom, LineBreak(endBreak), fraction) as LineBreak).value
            val startHyphens = startParagraph.hyphens
            val hyphensFrom = Hyphens(startHyphens)
            val endHyphens = endParagraph.hyphens
            val hyphens = (SpanStyleLerp.lerpDiscrete(hyphensFrom, Hyphens(endHyphens), fraction) as Hyphens).value
            val textMotion = SpanStyleLerp.lerpDiscrete(startParagraph.textMotion, endParagraph.textMotion, fraction) as TextMotion?
            val paragraphStyle = ParagraphStyle(
                textAlign, textDirection, lineHeight, textIndent, platformParagraph, lineHeightStyle, lineBreak, hyphens,
                textMotion
            )
            val lerpedStyle = Stream(spanStyle, paragraphStyle)
            val style = if (applyOverrides) {
                // Only the color argument carries a value, taken from overrideState. The remaining
                // arguments are passed as 0L or null.
                Stream.copy(lerpedStyle, (overrideState.value as Color).value, 0L, null, null, 0L, 0L, null, 16777214)
            } else {
                lerpedStyle
            }
            // The content color is read on every composition, so it follows its own animation
            // independently of the fraction.
            val contentColor = (colorState.value as Color).value
            val label = extras
            val slot = content
            // The content slot and extras are bound into a BoundContent and remembered under a
            // fixed key, then provided together with the interpolated style and the content color.
            TextFieldSupport.provideContentColorTextStyle(
                contentColor,
                style,
                ComposableLambdas.remember(1157484991, BoundContent(slot, 9, label), composer),
                composer,
                384
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
