/*
 * Supplies the content of an animated copy label: a true flag shows the share_copied string in
 * AppColors.highlight, and false shows share_copy in AppColors.accent.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors

/**
 * Both states share size, weight and alignment, so only the wording and color change when the flag
 * flips.
 */
private val AnimatedLabelContent: @Composable (AnimatedContentScope, Boolean) -> Unit = { it, justCopied ->
    Text(
        if (justCopied) stringResource(R.string.share_copied) else stringResource(R.string.share_copy),
        color = if (justCopied) AppColors.highlight else AppColors.accent,
        fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
    )
}
