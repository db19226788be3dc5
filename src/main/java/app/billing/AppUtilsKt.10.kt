package app.billing

import android.text.InputFilter
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material.icons.rounded.Movie
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ah.DeckType
import app.icons.IconResources
import app.init.ContextUtils
import app.runtime.MathUtils
import app.ui.theme.AppTheme
import app.util.IconUtils
import app.startup.BundleUtils
import java.util.Set
import javax.inject.Provider
import kotlin.math.sin

abstract class AppUtilsKt {

    fun getService(serviceClass: Class<*>): Any? {
        // Returns null when no provider is registered for the class. Otherwise the provider's own
        // result is returned as is.
        val provider = findProvider(serviceClass) ?: return null
        return provider.get()
    }

    fun getServiceSet(serviceClass: Class<*>): Set<*> {
        // findSetProvider never returns null here. If the provider yields something other than a
        // Set, the cast throws ClassCastException.
        return findSetProvider(serviceClass).get() as Set<*>
    }

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun findProvider(c: Class<*>): Provider<*>?

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun setExpandedState(expanded: Boolean)

    abstract fun findSetProvider(c: Class<*>): Provider<*>

    companion object {
        /**
         * Draws the animated icon or label for the given deck type inside a rounded 58dp tile.
         */
        @Composable
        fun renderStageVariant(deckType: DeckType) {
            val alignment = Alignment.TopCenter
            // One transition drives every variant, and it runs even for the static icon and text
            // tiles.
            val infiniteTransition = rememberInfiniteTransition(label = "stage-variant")
            // The phase runs linearly from 0 to 1 every 1250ms. RepeatMode.Restart jumps straight
            // back to 0 instead of reversing, so every offset derived from it snaps back at the
            // end of a cycle.
            val value by infiniteTransition.animateFloat(
                initialValue = 0.0f,
                targetValue = 1.0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1250,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "stage-variant-phase"
            )
            val accent: Color = AppTheme.accentColor
            // clip comes before background, so the RectangleShape fill is cut to the 17dp rounded
            // corners. Swapping the order would paint square corners.
            val witnessSpacer = Modifier.size(
                58.dp
            ).clip(RoundedCornerShape(17.dp)).background(accent.copy(alpha = 0.1f), RectangleShape)
            Box(modifier = witnessSpacer, contentAlignment = Alignment.Center) {
                // The branch is picked by enum ordinal, so reordering or inserting DeckType
                // constants changes which tile is drawn. Any ordinal above 15 throws
                // NoWhenBranchMatchedException.
                when (deckType.ordinal) {
                    0 -> Icon(
                        imageVector = BundleUtils.stageIcon(),
                        contentDescription = null,
                        tint = accent
                    )
                    1 -> Icon(
                        imageVector = IconResources.icon(),
                        contentDescription = null,
                        tint = accent
                    )
                    2 -> Box(
                        modifier = Modifier.fillMaxSize().padding(8.dp),
                        contentAlignment = alignment
                    ) {
                        // A 3dp-wide faint vertical line runs the full padded height behind the
                        // moving icon.
                        Box(
                            modifier = Modifier.align(Alignment.Center).width(
                                3.dp
                            ).fillMaxHeight().background(Color.White.copy(alpha = 0.16f), RectangleShape)
                        )
                        // Icon drifts to the right while bobbing on a sine wave
                        Icon(
                            imageVector = ContextUtils.appIcon(),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterStart).offset(
                                x = (30 * value).dp,
                                y = (sin(
                                    value * Math.PI * 2
                                ).toFloat() * 9).dp
                            ).size(
                                18.dp
                            ),
                            tint = accent
                        )
                    }
                    3 -> Box(
                        modifier = Modifier.fillMaxSize().padding(8.dp),
                        contentAlignment = alignment
                    ) {
                        // This is a 2dp ground line across the full padded width. The runner and
                        // the obstacle are both anchored to this same bottom edge.
                        val witnessSpacer2 =
                            Modifier.align(Alignment.BottomCenter).fillMaxWidth(1.0f).height(2.dp)
                        Box(
                            modifier = witnessSpacer2.background(Color.White.copy(alpha = 0.16f), RectangleShape)
                        )
                        Icon(
                            imageVector = Icons.Rounded.DirectionsRun,
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomStart).offset(
                                y = (if (0.3f <= value && value <= 58.0f) (-13).dp else 0.dp)
                            ).size(
                                24.dp
                            ),
                            tint = accent
                        )
                        // The obstacle starts at the bottom-right corner and slides left by up to
                        // 34dp. At value 0.5 it sits 17dp in from the right edge.
                        Box(
                            modifier = Modifier.align(Alignment.BottomEnd).offset(
                                x = (-value * 34).dp
                            ).size(
                                width = 11.dp,
                                height = 20.dp
                            ).background(Color.White.copy(alpha = 0.45f), RoundedCornerShape(4.dp))
                        )
                    }
                    4 -> Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(
                            3.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 3x3 grid; the cell matching the current phase is highlighted
                        repeat(
                            3
                        ) { column ->
                            Column(
                                verticalArrangement = Arrangement.spacedBy(3.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                repeat(
                                    3
                                ) { row ->
                                    val activeCell =
                                        MathUtils.clamp((value * 8).toInt(), 0, 8)
                                    Box(
                                        modifier = Modifier.size(
                                            10.dp
                                        ).background(
                                            if ((activeCell == column * 3 + row)) { accent } else Color.White.copy(
                                                alpha = 0.12f
                                            ),
                                            RoundedCornerShape(3.dp)
                                        )
                                    )
                                }
                            }
                        }
                    }
                    5 -> Icon(
                        imageVector = Icons.Rounded.Help,
                        contentDescription = null,
                        tint = accent
                    )
                    6 -> Icon(
                        imageVector = Icons.Rounded.MoreHoriz,
                        contentDescription = null,
                        tint = accent
                    )
                    7 -> Icon(
                        imageVector = IconUtils.closeIcon(),
                        contentDescription = null,
                        tint = accent
                    )
                    8 -> Text(
                        text = "7+5",
                        color = accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The text shows "482" for the first 625ms of each cycle and the dots for the
                    // remaining 625ms.
                    9 -> Text(
                        text = (if (value < 0.5f) "482" else "•••"),
                        color = accent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    10 -> Text(
                        text = "1·2·3",
                        color = accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    11 -> Icon(
                        imageVector = Icons.Rounded.TextFields,
                        contentDescription = null,
                        tint = accent
                    )
                    12 -> Icon(
                        imageVector = ContextUtils.appIcon(),
                        contentDescription = null,
                        tint = accent
                    )
                    13 -> Icon(
                        imageVector = Icons.Rounded.Newspaper,
                        contentDescription = null,
                        tint = accent
                    )
                    14 -> Icon(
                        imageVector = Icons.Rounded.Movie,
                        contentDescription = null,
                        tint = accent
                    )
                    15 -> Text(
                        text = "?",
                        color = accent,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
