/*
 * Draws the forced-update prompt as children of the caller's column: a gold-ringed refresh icon, a
 * title, an explanation and a button. The button calls openAppStore with the given url, which
 * launches a view intent for that address.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.PrimaryActionButton

/**
 * Declared on ColumnScope with no wrapping container, so the icon, texts, spacers and button stack
 * directly in the caller's column and take its alignment.
 */
@Composable
fun ColumnScope.ForceUpdateContent(url: String, context: Context) {
    // Clip comes before background and border so the fill and the faint gold outline both follow
    // the 72 dp circle.
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(surfaceDark)
            .border(1.dp, highlightGold.copy(alpha = 0.45f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.Default.Refresh,
            null,
            modifier = Modifier.size(36.dp),
            tint = highlightGold
        )
    }
    Spacer(Modifier.height(20.dp))
    Text(
        text = "Atualização necessária",
        color = accentYellow,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(10.dp))
    Text(
        text = "Uma nova versão do WatchMoney está disponível. Atualize agora para continuar usando o app.",
        color = accentPurple,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
    Spacer(Modifier.height(24.dp))
    // The url is handed on as received; any blank-value fallback happens inside openAppStore at
    // click time.
    PrimaryActionButton("Atualizar agora", onClick = { openAppStore(context, url) })
}

/**
 * Opens the update address; a blank one falls back to the app's store page.
 */
fun openAppStore(context: Context, url: String) {
    val target = url.ifBlank { "market://details?id=" + context.packageName }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context passed in is not an
    // Activity, such as an application context.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
