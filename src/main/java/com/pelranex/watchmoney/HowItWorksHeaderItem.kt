/*
 * Compose header for a lazy list: a large bold title in the theme's primary color, followed by
 * 32dp of spacing.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object HowItWorksHeaderItem {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = stringResource(R.string.how_it_works_title),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
