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
 * The withdrawal terms list of WithdrawalTermsListContent: the title, then the nine term cards,
 * with 24 dp padding and 16 dp between items.
 */
@Composable
fun SettingsLegalSection() {
    LazyColumn(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item { WithdrawalTermsHeader() }
        item(content = LambdaSingletonOne.withdrawalTermsItem0)
        item(content = LambdaSingletonOne.withdrawalTermsItem1)
        item(content = LambdaSingletonOne.withdrawalTermsItem2)
        item(content = LambdaSingletonOne.withdrawalTermsItem3)
        item(content = LambdaSingletonOne.withdrawalTermsItem4)
        item(content = LambdaSingletonOne.withdrawalTermsItem5)
        item(content = LambdaSingletonOne.withdrawalTermsItem6)
        item(content = LambdaSingletonOne.withdrawalTermsItem7)
        item(content = LambdaSingletonOne.withdrawalTermsItem8)
    }
}
