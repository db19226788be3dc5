/*
 * Draws one overlay bitmap per video frame: the background stretched to the frame, plus a rounded
 * caption box for whichever TimedText covers the elapsed time. configure must run before
 * a(timeUs), because width and height start at 0 and Bitmap.createBitmap rejects zero sizes.
 * a(timeUs) reuses one cached bitmap and canvas until the frame size changes. The first timestamp
 * it sees becomes time zero for the whole timeline.
 */
package app.news

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import ah.TimedText
import kotlin.math.max

internal class EpisodeOverlayRenderer(
        val background: Bitmap,
        val timeline: List<TimedText>
) : k7.b_2() {
    @Volatile var width: Int = 0
    @Volatile var height: Int = 0
    val isActive = true

    /**
     * This source rectangle covers the whole background, so drawBitmap stretches it to the frame
     * without keeping its aspect ratio.
     */
    val bounds = Rect(0, 0, background.width, background.height)
    var bitmap: Bitmap? = null
    var canvas: Canvas? = null
    var startTimeMs: Long? = null

    /**
     * An alpha of 205 out of 255 leaves the box about 80% opaque.
     */
    val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(205, 2, 5, 14)
    }

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 49f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        setShadowLayer(6f, 0f, 2f, Color.BLACK)
    }

    // The frame size the effect is configured with, which each drawn overlay bitmap matches.
    override fun configure(videoSize: androidx.media3.common.util.Size) {
        width = videoSize.width
        height = videoSize.height
    }

    override fun a(timeUs: Long): Bitmap {
        var current = bitmap
        // The canvas is replaced together with the bitmap, so it always draws into the current
        // one.
        if (current == null || current.width != width || current.height != height) {
            current = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap = current
            canvas = Canvas(current)
        }

        val drawCanvas = canvas!!
        // The bitmap is reused, so the previous frame's caption must be wiped first.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val destRect = Rect(0, 0, drawCanvas.width, drawCanvas.height)
        drawCanvas.drawBitmap(background, bounds, destRect, null)

        // Example: with a first timestamp of 2,000,000 µs, timeUs 5,500,000 gives 3500 ms; earlier
        // timestamps clamp to 0.
        val start = startTimeMs ?: timeUs.also { startTimeMs = it }
        val videoTimeMs = max(0L, timeUs - start) / 1000L

        // endMs is exclusive, and the earliest listed event wins when events overlap.
        val activeEvent = timeline.firstOrNull { videoTimeMs >= it.startMs && videoTimeMs < it.endMs }

        if (activeEvent != null) {
            val text = activeEvent.text
            // Example: a 1080 px wide frame gives an 81 px margin on each side and 918 px for
            // text.
            val horizontalMargin = (drawCanvas.width * 0.075f).toInt()
            val textWidth = drawCanvas.width - (horizontalMargin * 2)

            // Longer text is cut at five lines, so the box height stays bounded.
            val staticLayout = StaticLayout.Builder
                    .obtain(text, 0, text.length, textPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .setLineSpacing(5f, 1.05f)
                    .setMaxLines(5)
                    .build()

            val padding = 28f
            // Example: at 1920 px height with a 200 px layout, 1228.8 beats 1584, so the box spans
            // 1228.8 to 1484.8; taller text moves it up to keep 80 px below.
            val boxTop = minOf(
                    drawCanvas.height * 0.64f,
                    drawCanvas.height - staticLayout.height - padding * 2 - 80f
            )

            // The box reaches padding beyond the text column on every side.
            val boxRect = RectF(
                    horizontalMargin.toFloat() - padding,
                    boxTop,
                    drawCanvas.width - horizontalMargin + padding,
                    boxTop + staticLayout.height + padding * 2
            )

            drawCanvas.drawRoundRect(boxRect, padding, padding, boxPaint)
            // The translation is undone after drawing, so it does not carry into the next frame's
            // drawing.
            drawCanvas.save()
            drawCanvas.translate(horizontalMargin.toFloat(), boxTop + padding)
            staticLayout.draw(drawCanvas)
            drawCanvas.restore()
        }

        // Each call returns the same cached bitmap, which the next call overwrites.
        return bitmap!!
    }
}
