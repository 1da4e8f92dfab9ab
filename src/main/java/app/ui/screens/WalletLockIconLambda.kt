/*
 * Draws a small decorative lock icon in a faded gold tint.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.color.AppColors

@Composable
private fun WalletLockIconLambda() {
    // A null contentDescription lets accessibility services skip the icon; the 0.6 alpha fades the
    // gold.
    Icon(
        imageVector = Icons.Filled.Lock,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = AppColors.Gold.copy(alpha = 0.6f)
    )
}
