/*
 * Renders the profile screen and its avatar picker dialog. ProfileScreen works out a display name
 * and an avatar id from the user profile and the avatar state, then passes them to
 * ProfileScreenContent. When the picker opens, AvatarPickerDialog shows one AvatarOption tile per
 * valid id. A chosen id is held locally as a pending value until the save finishes or reports an
 * error. Every avatar id goes through validAvatarId, which trims and lowercases it and accepts
 * only avatar1 to avatar19.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.AvatarItemData
import com.pelranex.watchmoney.AvatarsState
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.CloudflareWalletPreviewState
import com.pelranex.watchmoney.GameStats
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.UserProfile
import ui.components2.avatarResourceId
import app.ui.profile.ProfileScreenContent
import app.ui.profile.model.ProfileState
import app.ui.profile.AppTheme.colorRedSoft as appColorRedSoft
import app.ui.profile.AppTheme.colorTealDark as appColorTealDark
import app.ui.profile.AppTheme.colorGreenDark as appColorGreenDark
import app.ui.profile.AppTheme.colorWhite as appColorWhite
import app.ui.profile.AppTheme.colorGreen as appColorGreen
import app.ui.profile.AppTheme.colorGrayLight as appColorGrayLight
import app.ui.profile.AppTheme.manropeFamily as appManropeFamily

/**
 * Whitelist of the only ids the screen accepts, all lowercase, so validAvatarId can compare its
 * lowercased input against it directly.
 */
private val avatarIds = (1..19).map { "avatar$it" }.toSet()

/**
 * One square tile for the picker grid. Selection, lock state and the disabled flag only change how
 * the tile looks and whether it responds to clicks. The caller decides what a click does.
 */
@Composable
fun AvatarOption(
    avatarId: String,
    selected: Boolean,
    unlocked: Boolean,
    disabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // When no drawable is found, the tile shows the text label in place of the image.
    val resId = avatarResourceId(avatarId)
    // The label is built from the suffix of the id. For example, "avatar7" becomes "A7", and a
    // bare "avatar" leaves a blank suffix, giving "A". The tile can still be drawn when the id has
    // no number.
    val slotNumber = avatarId.removePrefix("avatar").takeIf { value -> value.isNotBlank() }
    val label = if (slotNumber != null) "A$slotNumber" else "A"

    // The 78dp outer size matches the cell width of the picker grid. A selected tile gets a tinted
    // background and a thicker, red-soft border. Clicks are turned off while disabled is true.
    Box(
        modifier = modifier
            .size(78.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(if (selected) appColorRedSoft.copy(alpha = 0.16f) else appColorTealDark)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) appColorRedSoft else appColorGreenDark,
                shape = RoundedCornerShape(18.dp),
            )
            .clickable(enabled = !disabled, onClick = onClick)
            .padding(7.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Inner 54dp circle that holds either the image or the label, with the lock overlay drawn
        // on top.
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(Color(0xFF242424)),
            contentAlignment = Alignment.Center,
        ) {
            if (resId != null) {
                // Locked avatars are drawn at 35% opacity so they still show but look unavailable.
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = label,
                    modifier = Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .alpha(if (unlocked) 1f else 0.35f),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Text(
                    text = label,
                    color = if (selected) appColorRedSoft else appColorWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appManropeFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.alpha(if (unlocked) 1f else 0.35f),
                )
            }

            // This dark circle is stacked over the image or label, so it dims locked avatars even
            // further.
            if (!unlocked) {
                Box(
                    modifier = Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.32f)),
                )
            }
        }

        // The check badge sits in the bottom-end corner.
        if (selected) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = stringResource(R.string.profile_avatar_selected),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(appColorGreen),
                tint = appColorRedSoft,
            )
        }

        // The lock badge uses the same corner as the check badge. Box draws children in order, so
        // a selected locked tile shows the lock on top of the check.
        if (!unlocked) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(appColorGreen)
                    .border(1.dp, appColorGreenDark, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = stringResource(R.string.profile_avatar_locked),
                    modifier = Modifier.size(12.dp),
                    tint = appColorGrayLight,
                )
            }
        }
    }
}

/**
 * Modal grid of avatar choices. It reports a click through onSelect and does not change the
 * selection itself. The parent feeds the result back in through selectedAvatar, loading and
 * message.
 */
@Composable
internal fun AvatarPickerDialog(
    selectedAvatar: String,
    items: List<AvatarItemData>,
    loading: Boolean,
    message: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val pendingAvatar = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
    val title = stringResource(R.string.profile_avatar_picker_title)
    // If the backend list is empty, the dialog uses nineteen built-in entries, avatar1 to
    // avatar19, all with the same fixed arguments, so the picker is never blank.
    val source = if (items.isEmpty()) (1..19).map { AvatarItemData("avatar$it", "free", true, null) } else items
    // Entries whose id is not in the whitelist are dropped. The item keys below use the raw id, so
    // ids must be unique, because the lazy grid rejects duplicate keys.
    val avatars = source
        .filter { item -> validAvatarId(item.id) != null }

    // Tapping outside the dialog or pressing back is ignored while a save is running, so the
    // dialog stays open until the result arrives.
    Dialog(
        onDismissRequest = { if (!loading) onDismiss() },
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColorTealDark, RoundedCornerShape(24.dp))
                .border(1.dp, appColorGreenDark, RoundedCornerShape(24.dp))
                .padding(14.dp),
        ) {
            // Adaptive columns of at least 78dp match the tile size, so the number of columns
            // follows the dialog width.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(78.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 430.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Spanning maxLineSpan makes the title take a full row instead of a single cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        text = title,
                        color = appColorWhite,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = appManropeFamily,
                        modifier = Modifier.padding(bottom = 12.dp),
                    )
                }

                if (loading) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Text(
                            text = stringResource(R.string.profile_avatar_saving),
                            color = appColorRedSoft,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appManropeFamily,
                            modifier = Modifier.padding(bottom = 6.dp),
                        )
                    }
                }

                // The error or status text appears only when it has visible content.
                if (!message.isNullOrBlank()) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Text(
                            text = message,
                            color = appColorRedSoft,
                            fontSize = 12.sp,
                            fontFamily = appManropeFamily,
                            modifier = Modifier.padding(bottom = 6.dp),
                        )
                    }
                }

                items(
                    items = avatars,
                    key = { item -> item.id },
                    span = { GridItemSpan(1) },
                ) { item ->
                    val validId = validAvatarId(item.id) ?: return@items
                    // Every tile is disabled while loading, which blocks a second pick during a
                    // save.
                    AvatarOption(
                        avatarId = validId,
                        selected = selectedAvatar.equals(validId, ignoreCase = true),
                        unlocked = item.unlocked,
                        disabled = loading,
                        onClick = {
                            pendingAvatar.value = validId
                            onSelect(validId)
                        },
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}

/**
 * Builds the profile state and controls the picker. Both local variables live only in this
 * composition.
 */
@Composable
fun ProfileScreen(
    user: UserProfile,
    walletState: CloudflareWalletPreviewState,
    appConfig: AppConfig,
    avatarsState: AvatarsState,
    achievementsState: CloudflareAchievementsState,
    gameStats: GameStats?,
    onNavigateToWallet: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onUpdateDisplayName: (String, (String) -> Unit, (String) -> Unit) -> Unit,
    onSelectAvatar: (String) -> Unit,
) {
    var showAvatarPicker by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    var localDisplayName by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }

    // Display name fallback chain. The trimmed displayName is used first. If that is empty, the
    // part of the email before '@' is used; for "abc@host" this gives "abc". If that is blank too,
    // a fixed fallback name is used.
    val displayName = user.displayName
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?: user.email.substringBefore('@').takeIf { it.isNotBlank() }
        ?: "Usuário WatchMoney"

    // user.avatarId takes priority. selectedAvatarId is used only when avatarId is null. A
    // non-null but invalid avatarId gives null and does not fall back.
    val validAvatar = validAvatarId(user.avatarId ?: avatarsState.selectedAvatarId)
    val localAvatar = localDisplayName
    // The pending local pick overrides the confirmed avatar, so the new choice shows at once while
    // the save is running.
    val selectedAvatar = localAvatar ?: validAvatar
    // The Google photo URL is passed only when no valid avatar id is available.
    val avatarUrl = if (selectedAvatar != null) "" else (user.googleAvatarUrl ?: "")

    // Drop the pending avatar choice once saving has finished or failed
    androidx.compose.runtime.LaunchedEffect(
        avatarsState.saving,
        localDisplayName,
        validAvatar,
        avatarsState.error,
    ) {
        // Success case: saving has stopped and the confirmed avatar now matches the pending one.
        // The pending value is cleared and the picker closes.
        if (!avatarsState.saving && localDisplayName != null && validAvatar == localDisplayName) {
            localDisplayName = null
            showAvatarPicker = false
        }
        // Failure case: saving has stopped and an error is present. The pending value is dropped,
        // so the screen goes back to the confirmed avatar.
        if (!avatarsState.saving && localDisplayName != null && !avatarsState.error.isNullOrBlank()) {
            localDisplayName = null
            showAvatarPicker = false
        }
    }

    if (showAvatarPicker) {
        // With no valid selection, the dialog highlights "avatar1". Only entries of type
        // AvatarItemData are passed to it.
        AvatarPickerDialog(
            selectedAvatar = selectedAvatar ?: "avatar1",
            items = avatarsState.items.filterIsInstance<AvatarItemData>(),
            loading = avatarsState.saving,
            message = avatarsState.error,
            onSelect = { avatarId ->
                localDisplayName = validAvatarId(avatarId)
                onSelectAvatar(avatarId)
            },
            onDismiss = { if (!avatarsState.saving) showAvatarPicker = false },
        )
    }

    ProfileScreenContent(
        state = ProfileState(displayName, avatarUrl, selectedAvatar),
        achievementsState = achievementsState,
        onNavigateToSettings = onNavigateToSettings,
        onUpdateDisplayName = onUpdateDisplayName,
        onOpenAvatarPicker = { showAvatarPicker = true },
    )
}

/**
 * Returns the trimmed, lowercase id only if it is in the whitelist. For example, " Avatar12 "
 * becomes "avatar12", while "avatar20" and null both give null.
 */
private fun validAvatarId(avatarId: String?): String? {
    val clean = avatarId?.trim()?.lowercase()
    return if (clean != null && clean in avatarIds) clean else null
}
