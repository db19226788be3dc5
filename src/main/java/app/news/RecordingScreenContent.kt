/*
 * Draws the recording screen as layers inside a constrained box. The supplied preview view fills
 * the screen, a framed image covers it, and while recording a red dot with "REC" sits at the top
 * right. A dark caption card shows title, subtitle and progress, and a full-width bottom button
 * calls onButtonClick. The button's label depends on both flags, so callers show the finishing
 * state by keeping isRecording true and setting enabled false.
 */
package app.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AccentColor
import ru.milevik.app.R

/**
 * Must run inside BoxWithConstraints, since align and maxHeight come from that scope; children are
 * drawn in order, each painting over the ones before it.
 */
@Composable
internal fun BoxWithConstraintsScope.RecordingScreenContent(
    previewView: o1.j,
    isRecording: Boolean,
    onButtonClick: () -> Unit,
    enabled: Boolean,
    title: String,
    subtitle: String,
    current: Int,
    total: Int,
) {
    // The factory hands back the view passed in instead of creating one, so that view's lifetime
    // stays with the caller.
    AndroidView(
        factory = { previewView },
        modifier = Modifier.fillMaxSize(),
    )
    // Drawn after the preview so the frame lies on top; Crop fills the screen at the image's
    // aspect ratio and cuts off edges where the screen's ratio differs.
    Image(
        painter = painterResource(R.drawable.milevik_news_frame),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )

    if (isRecording) {
        // statusBarsPadding comes before the 14dp and 18dp insets, so the indicator always clears
        // the status bar.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(
                    top = 14.dp,
                    end = 18.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(Color.Red, CircleShape)
            )

            Text(
                text = "REC",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    // The card starts 15% of the box height down, e.g. 120dp on an 800dp box, and spans 84% of the
    // width; padding applied after background keeps the inset inside the dark card.
    Column(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(y = maxHeight * 0.15f)
            .fillMaxWidth(0.84f)
            .background(Color.Black.copy(alpha = 0.78f), RoundedCornerShape(18.dp))
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = AccentColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Text(
            text = subtitle,
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )

        // Shown exactly as given, e.g. "3/10"; nothing here checks that current stays within
        // total.
        Text(
            text = "$current/$total",
            color = Color.White.copy(alpha = 0.65f),
            fontSize = 12.sp,
        )
    }

    // navigationBarsPadding and padding come before height, so 56dp is the button's own height and
    // the insets lie outside it.
    Button(
        onClick = onButtonClick,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                horizontal = 20.dp,
                vertical = 16.dp,
            )
            .height(56.dp),
        enabled = enabled,
        shape = RoundedCornerShape(18.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AccentColor,
            contentColor = Color.Black,
        ),
    ) {
        Text(
            text = when {
                // This case is checked first: recording and disabled reads "finishing recording…",
                // recording and enabled reads "next", and otherwise "start recording".
                isRecording && !enabled -> "Завершаем запись…"
                isRecording -> "Далее"
                else -> "Начать запись"
            },
            fontWeight = FontWeight.Bold,
        )
    }
}
