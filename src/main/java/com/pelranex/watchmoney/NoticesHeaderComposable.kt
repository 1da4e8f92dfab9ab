/*
 * Defines a lazy-list item that renders the bold 20 sp notices heading with 24 dp of space above
 * it and 16 dp below it.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Typed as a LazyItemScope extension lambda, so it can only be invoked inside a lazy list item.
 */
internal val NoticesHeaderComposable: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.Companion.height(24.dp))
    androidx.compose.material3.Text(
        "Seus avisos",
        fontSize = 20.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Bold
    )
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.Companion.height(16.dp))
}
