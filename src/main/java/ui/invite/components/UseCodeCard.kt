/*
 * Renders a card where the user types an invite code they received and applies it. The component
 * holds no state of its own. The caller supplies the current text, receives each edit through
 * onCodeInputChange, and is notified by onApplyCode. One derived flag, hasInput, drives three
 * things together: the animated background of the apply control, its animated text color, and
 * whether it accepts clicks.
 */
package ui.invite.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import app.ui.invite.AppTheme
import app.ui.invite.darkSurface
import app.ui.invite.faintWhite
import app.ui.invite.gray
import app.ui.invite.mediumGray
import app.ui.invite.nearBlack
import app.ui.invite.orange
import app.ui.invite.subtleWhite

/**
 * 邀请码接力卡片
 *
 * @param codeInput 邀请码输入
 * @param onCodeInputChange 邀请码输入改变回调
 * @param onApplyCode 应用邀请码回调
 * @param modifier 修饰符
 */
@Composable
fun UseCodeCard(
    codeInput: String,
    onCodeInputChange: (String) -> Unit,
    onApplyCode: () -> Unit,
    modifier: Modifier = Modifier
) {
    val appliedShape = RoundedCornerShape(16.dp)
    // Uses isNotBlank, so whitespace-only input such as "   " counts as empty. The apply control
    // then stays gray and ignores clicks.
    val hasInput = codeInput.isNotBlank()
    // Whenever hasInput flips, the color animates from its current value to the new target over
    // 160 ms. The text color below uses the same duration, so both change in step.
    val applyButtonBackground by animateColorAsState(
        targetValue = if (hasInput) {
            orange
        } else {
            // A 5% white fill that makes the inactive apply control nearly transparent against the
            // card.
            Color.White.copy(alpha = 0.05f)
        },
        animationSpec = tween(durationMillis = 160),
        label = "apply_code_bg"
    )
    val applyButtonText by animateColorAsState(
        targetValue = if (hasInput) {
            nearBlack
        } else {
            gray
        },
        animationSpec = tween(durationMillis = 160),
        label = "apply_code_text"
    )
    // The clip comes before the background so the fill follows the 24dp corners. The border reuses
    // the same shape, and padding is applied last so it insets the content inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(faintWhite)
            .border(1.dp, subtleWhite, RoundedCornerShape(24.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null contentDescription, so accessibility services skip it and rely
            // on the title text next to it.
            Icon(
                imageVector = Icons.Filled.Group,
                contentDescription = null,
                tint = gray,
                modifier = Modifier.padding(top = 1.dp)
            )
            Text(
                text = stringResource(R.string.invite_received_title),
                fontFamily = AppTheme.manropeFontFamily,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
        Text(
            text = stringResource(R.string.invite_received_desc),
            fontFamily = AppTheme.manropeFontFamily,
            color = mediumGray,
            fontSize = 14.sp
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field is controlled. It always displays codeInput, so a typed character appears
            // only after the caller updates codeInput from onCodeInputChange. weight(1f) gives the
            // field all the row width left over after the apply text takes its natural width.
            OutlinedTextField(
                value = codeInput,
                onValueChange = onCodeInputChange,
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    fontFamily = AppTheme.manropeFontFamily,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                ),
                placeholder = {
                    Text(text = stringResource(R.string.invite_code_placeholder))
                },
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = darkSurface,
                    unfocusedContainerColor = darkSurface,
                    cursorColor = orange,
                    focusedBorderColor = orange.copy(alpha = 0.55f),
                    unfocusedBorderColor = subtleWhite,
                )
            )
            // A Text acts as the apply button. Clipping before background and clickable keeps both
            // the fill and the ripple inside the 16dp shape. Padding after clickable enlarges the
            // touch area. With enabled tied to hasInput, onApplyCode is never invoked while the
            // input is blank.
            Text(
                text = stringResource(R.string.btn_apply),
                fontFamily = AppTheme.manropeFontFamily,
                color = applyButtonText,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(appliedShape)
                    .background(applyButtonBackground)
                    .clickable(enabled = hasInput, onClick = onApplyCode)
                    .padding(horizontal = 18.dp, vertical = 17.dp),
            )
        }
    }
}
