package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.anim.NumberFormatter

/**
 * A full-size background surface that shows only the shared legal settings section.
 */
@Composable
fun WithdrawalTermsScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        SettingsLegalSection()
    }
}

/**
 * The withdrawal terms list of WithdrawalTermsListContent: the title, then the nine term cards
 * (NumberFormatter kind 19), with 24 dp padding and 16 dp between items.
 */
@Composable
fun SettingsLegalSection() {
    LazyColumn(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = { NumberFormatter(19)(this) }
    )
}
