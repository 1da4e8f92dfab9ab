/*
 * Builds the settings screen in Jetpack Compose as a column of tappable rounded rows. Each row
 * either opens an external link through openLink or sets one of three remembered booleans in
 * SettingsScreen. Each boolean gates a dialog (sign-out confirmation, language picker, community
 * dialog), and every dialog receives a lambda that sets its flag back to false, so showing and
 * hiding are driven only by that state. CommunityDialog reuses openLink through CommunityButton.
 * SettingsRow gives the rows one card shape and picks the title color from the icon tint. onLogout
 * is reached only from the confirm button of the sign-out dialog.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.pelranex.watchmoney.R
import app.ui.profile.AppTheme

private val settingsAccentColor = Color(0xFFFF6B1A)

/** Opens the link in the app that views it; a toast tells when no app can. */
fun openLink(context: Context, url: String) {
    // startActivity throws when no installed activity handles the VIEW intent, and runCatching
    // turns that, or any other exception from the parse and launch, into the short toast instead
    // of a crash in the click handler; Uri.parse does not validate its input, so a malformed
    // string surfaces here at launch time rather than earlier.
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        .onFailure { Toast.makeText(context, context.getString(R.string.home_could_not_open_link), Toast.LENGTH_SHORT).show() }
}

// ── Community button ──────────────────────────────────────────────────────────

@Composable
fun CommunityButton(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
) {
    // Modifier order matters here: clip comes before background so both the fill and the click
    // ripple take the 14dp rounded shape, and clickable comes before padding so the padded margin
    // is part of the touch target, not dead space around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppTheme.colorGreen)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The icon is drawn in a fixed 56dp square with ContentScale.Fit, so artwork of any aspect
        // ratio is scaled down whole rather than cropped.
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = label,
            color = AppTheme.colorWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.manropeFamily,
        )
    }
}

@Composable
fun CommunityDialog(onDismiss: () -> Unit) {
    // The context is read here, during composition, because the onClick lambdas below run later
    // outside composition, where LocalContext cannot be read.
    val ctx = LocalContext.current
    // Back press or a tap outside the card calls onDismiss; the dialog keeps no visibility state
    // of its own, so it stays up until the caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        // clip precedes background so the dark card gets the 20dp corners; the column's 16dp
        // spacing applies between every child listed below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(AppTheme.colorBlueDark)
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Filled.Shield,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = AppTheme.colorGreen,
            )
            Text(
                text = stringResource(R.string.settings_community_soon_title),
                color = AppTheme.colorWhite,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.manropeFamily,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.settings_community_soon_body),
                color = AppTheme.colorGrayLight,
                fontSize = 14.sp,
                lineHeight = 21.sp,
                fontFamily = AppTheme.manropeFamily,
                textAlign = TextAlign.Center,
            )
            // This 4dp spacer stacks with the 16dp column spacing on both sides, so the gap
            // between the body text and the first button is 16 + 4 + 16 = 36dp.
            Spacer(Modifier.height(4.dp))
            // Tapping a community button only launches the link and does not call onDismiss, so
            // the dialog is still composed when the user returns to the app.
            CommunityButton(
                iconRes  = R.drawable.skludrive_telegram,
                label    = stringResource(R.string.settings_join_telegram),
                onClick  = { openLink(ctx, ctx.getString(R.string.contact_telegram)) },
            )
            CommunityButton(
                iconRes  = R.drawable.skludrive_vk,
                label    = stringResource(R.string.settings_join_vk),
                onClick  = { openLink(ctx, ctx.getString(R.string.contact_vk)) },
            )
            // Same arithmetic as above: 36dp between the second button and the close button.
            Spacer(Modifier.height(4.dp))
            // Besides back press and outside tap, this button is the only way to close the dialog
            // from inside it.
            TextButton(onClick = onDismiss) {
                Text(
                    text     = stringResource(R.string.settings_community_close),
                    color    = Color.White.copy(alpha = 0.50f),
                    fontSize = 14.sp,
                    fontFamily = AppTheme.manropeFamily,
                )
            }
        }
    }
}

// ── Reusable settings row ─────────────────────────────────────────────────────
// No chevron, consistent rounded card; the title takes the icon tint when it is the subtitle color.

@Composable
fun SettingsRow(
    title: String,
    icon: ImageVector,
    iconTint: Color = AppTheme.colorGrayLight,
    onClick: () -> Unit,
) {
    // Same modifier order as CommunityButton: the ripple is clipped to the 16dp card and the 16dp
    // padding is tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colorBlueDark)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // No content description: the title beside it already names the row, so the icon is
        // decorative.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = iconTint,
        )
        // The comparison is by color value, so the Sign out row, which passes colorSubtitle, gets
        // a colorSubtitle title, while every other row, including those using the default
        // colorGrayLight tint, gets a white title; weight(1f) lets the title take the width left
        // after the icon and spacing.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = if (iconTint == AppTheme.colorSubtitle)
                AppTheme.colorSubtitle
            else
                AppTheme.colorWhite,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.manropeFamily,
        )
    }
}

// ── Settings screen ───────────────────────────────────────────────────────────

@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
) {
    // remember keeps these flags across recompositions but not across activity recreation, so an
    // open dialog is closed again after, for example, a rotation.
    var showLogoutDialog by remember { mutableStateOf(false) }
    var showLangPicker   by remember { mutableStateOf(false) }
    var showCommunity    by remember { mutableStateOf(false) }
    // Captured during composition for the openLink calls inside the row click lambdas.
    val ctx = LocalContext.current

    if (showLogoutDialog) {
        // AlertDialog opens in its own window, so composing it outside the Box does not affect the
        // layout. The confirm button clears the flag before calling onLogout, so the dialog is
        // gone on the next recomposition whatever onLogout does. Cancel and an outside tap only
        // clear the flag.
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            confirmButton = {
                TextButton(onClick = { showLogoutDialog = false; onLogout() }) {
                    Text(stringResource(R.string.settings_logout_confirm), color = AppTheme.colorRed)
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog = false }) {
                    Text(stringResource(R.string.settings_logout_cancel), color = Color.White.copy(alpha = 0.50f))
                }
            },
            title = { Text(stringResource(R.string.settings_logout_title), color = AppTheme.colorWhite) },
            text  = { Text(stringResource(R.string.settings_logout_body),  color = AppTheme.colorGrayLight) },
            containerColor = AppTheme.colorBlueDark,
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // background is applied before padding, so the fill reaches the screen edges while the
        // content is inset 24dp horizontally and 18dp vertically.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colorGreen)
                .padding(horizontal = 24.dp, vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // ── Header ────────────────────────────────────────────────────
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // onBack is passed straight through; the screen holds no state that has to be
                // saved before leaving.
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.ArrowBack, "Back", tint = AppTheme.colorWhite)
                }
                Text(
                    text = stringResource(R.string.settings_title),
                    color = AppTheme.colorWhite,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppTheme.manropeFamily,
                )
            }

            // Combined with the 16dp spacing on each side, the header sits 36dp above the first
            // settings row.
            Spacer(Modifier.height(4.dp))

            // ── About the app ─────────────────────────────────────────────
            SettingsRow(
                title   = stringResource(R.string.settings_title_what),
                icon    = Icons.Filled.Info,
                onClick = { openLink(ctx, ctx.getString(R.string.contact_telegram)) },
            )

            // ── Disclaimer ────────────────────────────────────────────────
            SettingsRow(
                title   = stringResource(R.string.settings_title_disclaimer),
                icon    = Icons.Filled.Description,
                onClick = { openLink(ctx, ctx.getString(R.string.contact_vk)) },
            )

            // ── Privacy policy ───────────────────────────────────────────
            SettingsRow(
                title   = stringResource(R.string.settings_title_privacy),
                icon    = Icons.Filled.Shield,
                onClick = { openLink(ctx, ctx.getString(R.string.contact_telegram)) },
            )

            // ── Language ─────────────────────────────────────────────────
            SettingsRow(
                title   = stringResource(R.string.common_language_title),
                icon    = Icons.Filled.Language,
                onClick = { showLangPicker = true },
            )

            // ── Community ────────────────────────────────────────────────
            SettingsRow(
                title   = stringResource(R.string.settings_community_title),
                icon    = Icons.Filled.Groups,
                onClick = { showCommunity = true },
            )

            // ── Sign out ─────────────────────────────────────────────────
            SettingsRow(
                title     = stringResource(R.string.settings_logout_title),
                icon      = Icons.Filled.Logout,
                iconTint  = AppTheme.colorSubtitle,
                onClick   = { showLogoutDialog = true },
            )
        }

        // The picker is composed only while its flag is true and receives a lambda that clears the
        // flag, so dismissing it removes it from composition.
        if (showLangPicker) {
            LanguagePickerDialog(onDismiss = { showLangPicker = false })
        }

        // The community dialog follows the same pattern with its own flag; the flags are
        // independent, so closing one dialog leaves the others' state untouched.
        if (showCommunity) {
            CommunityDialog(onDismiss = { showCommunity = false })
        }
    }
}
