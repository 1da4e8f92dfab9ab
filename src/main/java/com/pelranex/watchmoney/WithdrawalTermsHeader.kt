/*
 * Shows the withdrawal terms title in 24sp bold, followed by a 16dp spacer. Both are emitted into
 * whatever layout the caller provides, so that parent decides how they are arranged.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun WithdrawalTermsHeader() {
    Text(stringResource(R.string.withdrawal_terms_title), fontSize = 24.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(16.dp))
}
