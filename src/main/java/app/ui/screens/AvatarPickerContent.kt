/*
 * Renders the avatar selection dialog body as a rounded card with a title and description, a
 * scrollable grid of avatar options, an optional loading row, a status line and a close button.
 * Avatars are laid out four per row, and each tap on a valid option goes to selectAvatar along
 * with the item, userId, onSelect and messageState. The loading flag shows the spinner row and
 * disables both the options and the close button. The shared messageState supplies the status text
 * only when the message parameter is null.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.profile.AppTheme
import com.pelranex.watchmoney.AvatarItemData
import com.pelranex.watchmoney.R

// Modal de seleção de avatar.
private class AvatarPickerContent(
    private val loading: Boolean,
    private val message: String?,
    private val avatars: List<AvatarItemData>,
    private val selectedAvatar: String?,
    private val userId: String?,
    private val onSelect: (String) -> Unit,
    private val messageState: MutableState<String?>,
    private val onClose: () -> Unit
) {
    @Composable
    fun col() {
        // widthIn comes first, so the 88% width is taken from a maximum of 420/0.88 ≈ 477dp. On a
        // 400dp-wide parent the card is 352dp wide, and on any parent wider than about 477dp it is
        // capped at 420dp.
        Column(
            modifier = Modifier
                .widthIn(max = 420.dp / 0.88f)
                .fillMaxWidth(0.88f)
                .heightIn(max = 620.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(AppTheme.colorBlueDark)
                .border(1.dp, AppTheme.colorGreenDark, RoundedCornerShape(28.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header block with tighter 4dp spacing than the 16dp used between the card's
            // sections.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(R.string.choose_avatar_title),
                    color = AppTheme.colorWhite,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.manropeFamily
                )
                Text(
                    text = stringResource(R.string.choose_avatar_desc),
                    color = AppTheme.colorGrayLight,
                    fontSize = 12.sp,
                    fontFamily = AppTheme.manropeFamily
                )
            }

            // The grid is capped at 390dp and scrolls inside that height, so a long avatar list
            // does not push the card past its 620dp limit.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 390.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Avatares em linhas de quatro; linhas incompletas são preenchidas com espaços vazios.
                avatars.chunked(4).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // An item whose id validAvatarId maps to null is skipped without drawing
                        // anything. Its slot is not backfilled, because the fillers below count
                        // row.size, not the options that were drawn.
                        row.forEach { item ->
                            val avatarId = validAvatarId(item.id) ?: return@forEach
                            // Selection compares the validated id with selectedAvatar. The weight
                            // of 1 splits the row width evenly with the other options and the
                            // fillers.
                            avatarOption(
                                avatarId = avatarId,
                                selected = avatarId == selectedAvatar,
                                unlocked = item.unlocked,
                                disabled = loading,
                                onSelect = {
                                    selectAvatar(
                                        item,
                                        userId,
                                        onSelect,
                                        avatarId,
                                        messageState
                                    )
                                },
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // Pads short rows so every cell keeps a quarter of the width. For example,
                        // 10 avatars chunk into rows of 4, 4 and 2, and the last row gets 2 empty
                        // weighted boxes.
                        repeat(4 - row.size) {
                            Box(Modifier.weight(1f))
                        }
                    }
                }
            }

            // Shown only while loading; the same flag disables the options above through disabled.
            if (loading) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AppTheme.colorRedSoft,
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = stringResource(R.string.loading_avatars),
                        color = AppTheme.colorGrayLight,
                        fontSize = 12.sp,
                        fontFamily = AppTheme.manropeFamily
                    )
                }
            }

            (message ?: messageState.value)?.let {
                // The message parameter takes precedence over messageState. The subtitle colour
                // marks text from the parameter, and gray marks text from the shared state.
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (message != null) AppTheme.colorSubtitle else AppTheme.colorGrayLight,
                    fontSize = 12.sp,
                    fontFamily = AppTheme.manropeFamily,
                    textAlign = TextAlign.Center
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Closing is blocked while loading, and the label composable receives the same
                // flag.
                TextButton(onClick = onClose, enabled = !loading) {
                    DialogButtonLabelContent(loading)
                }
            }
        }
    }
}
