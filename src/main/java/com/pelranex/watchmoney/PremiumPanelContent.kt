/*
 * Draws one onboarding page into the caller's column: a circular icon badge, the app name, the
 * page title and subtitle, then a row of page-indicator dots. The page's text and icon come from
 * item, while the dot count comes from items and the highlighted dot from selectedIndex. Because
 * selectedIndex is read during composition, changing its value redraws the dots. The layout order
 * is fixed by the order of the calls inside invoke.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Conteúdo do PremiumPanel do onboarding: item = (título, subtítulo, ícone)
class PremiumPanelContent(
    private val item: Triple<String, String, ImageVector>,
    private val items: List<Triple<String, String, ImageVector>>,
    private val selectedIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // An 86dp circle tinted with highlightGold at 16% alpha, with the icon centred inside it
        // at about half its size.
        Box(
            modifier = Modifier
                .size(86.dp)
                .clip(CircleShape)
                .background(highlightGold.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative.
            Icon(
                imageVector = item.third,
                contentDescription = null,
                tint = highlightGold,
                modifier = Modifier.size(44.dp)
            )
        }

        Text(
            text = "WatchMoney",
            color = accentYellow,
            fontSize = 36.sp,
            fontWeight = FontWeight.Black
        )

        Text(
            text = item.first,
            color = highlightGold,
            fontSize = 24.sp,
            fontWeight = FontWeight.Black
        )

        Text(
            text = item.second,
            color = accentPurple,
            fontSize = 16.sp,
            lineHeight = 23.sp
        )

        // Top alignment keeps every dot on the same top edge, even though the selected dot is
        // wider.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Draws one dot per entry in items; an index outside that range highlights none. For
            // example, with 4 items and selectedIndex 1, dot 1 is a 28dp pill and the other three
            // are 8dp circles.
            items.indices.forEach { index ->
                Box(
                    modifier = Modifier
                        .height(8.dp)
                        .width(if (index == selectedIndex.value) 28.dp else 8.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(
                            if (index == selectedIndex.value) {
                                highlightGold
                            } else {
                                borderColor
                            }
                        )
                )
            }
        }
    }

}
