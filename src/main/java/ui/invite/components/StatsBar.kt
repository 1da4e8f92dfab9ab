/*
 * Draws a rounded, translucent bar that shows three integers side by side, each above a short
 * label, with thin vertical lines between them. StatsBar turns each Int into text and passes it, a
 * string resource and a colour to StatColumn, placing a DividerLine between neighbouring columns.
 * Each column gets weight 1f, so the three split the width left after the two 1 dp dividers
 * equally. The bar holds no state and redraws from its three arguments.
 */
package ui.invite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import app.ui.invite.AppTheme
import app.ui.invite.darkGray
import app.ui.invite.faintWhite
import app.ui.invite.green
import app.ui.invite.orange
import app.ui.invite.subtleWhite

/**
 * The line's height is 55% of the parent's height, so inside the 92 dp bar it is about 50.6 dp
 * tall and stays centred without touching the edges.
 */
@Composable
fun DividerLine() {
    Box(
        modifier = Modifier
            .fillMaxHeight(0.55f)
            .width(1.dp)
            .background(subtleWhite)
    )
}

/**
 * Shows the value in large bold type above the label in small gray text; the label is held to one
 * line, so a long label is cut off instead of wrapping.
 */
@Composable
fun StatColumn(value: String, label: String, color: Color, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = color,
            fontSize = 30.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = AppTheme.manropeFontFamily,
            textAlign = TextAlign.Center
        )

        Text(
            text = label,
            color = darkGray,
            fontSize = 11.sp,
            fontFamily = AppTheme.manropeFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun StatsBar(
    firstValue : Int,
    secondValue : Int,
    thirdValue : Int,
    modifier: Modifier = Modifier
){
    // Padding comes before height, so 92 dp is the content height and the bar is 100 dp tall
    // overall; clip and border use the same 24 dp shape so their corners line up.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(faintWhite)
            .border(1.dp, subtleWhite, RoundedCornerShape(24.dp))
            .padding(4.dp)
            .height(92.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The number is shown in plain decimal form, with no grouping separators and a leading
        // minus sign when negative.
        StatColumn(
            value = firstValue.toString(),
            label = stringResource(R.string.separator),
            color = Color.White,
            modifier = Modifier.weight(1f)
        )


        DividerLine()


        StatColumn(
            value = secondValue.toString(),
            label = stringResource(R.string.credits),
            color = green,
            modifier = Modifier.weight(1f)
        )


        DividerLine()


        StatColumn(
            value = thirdValue.toString(),
            label = stringResource(R.string.total),
            color = orange,
            modifier = Modifier.weight(1f)
        )
    }
}
