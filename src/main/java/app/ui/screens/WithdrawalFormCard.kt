/*
 * Renders the body of a Pix withdrawal form as children of the caller's Column. It has a header,
 * an optional warning banner, four numbered steps (Pix key, key type, password, amount), a points
 * summary, a disclaimer, and cancel and confirm buttons. The function holds no state of its own:
 * every field value arrives as a parameter, and every edit goes back through a callback, so the
 * caller owns and updates all form state. The one exception is the dropdown's open flag, which is
 * a MutableState the caller passes in and this code both reads and writes. Nothing here validates
 * input or decides whether sending is allowed; the caller's sendEnabled alone controls the confirm
 * button.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes
import ui.components2.WMIconBadge
import ui.components2.WMPrimaryButton
import app.ui.screens.WalletScreenComponents.StepCircle
import app.ui.screens.WalletScreenComponents.pixTextFieldColors
import java.text.NumberFormat
import java.util.Locale

/**
 * The ColumnScope receiver means each top-level Row, Box and button below is placed straight into
 * the caller's Column, which sets the vertical spacing between sections. The opt-in is needed
 * because ExposedDropdownMenuBox is experimental in Material3. totalPoints and spentPoints feed
 * only the summary cards. minimumAmount and currencyFormat feed only the step 4 hint and
 * placeholder. withdrawEnabled controls the banner and nothing else; it does not disable any field
 * or button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.WithdrawalFormContent(
    withdrawEnabled: Boolean,
    totalPoints: Long,
    spentPoints: Long,
    onCancel: () -> Unit,
    onSend: () -> Unit,
    sendEnabled: Boolean,
    onClose: () -> Unit,
    bannerText: String,
    primaryValue: String,
    onPrimaryValueChange: (String) -> Unit,
    selectedKeyType: String,
    dropdownExpanded: androidx.compose.runtime.MutableState<Boolean>,
    selectedOption: String,
    options: List<String>,
    onOptionSelected: (String) -> Unit,
    isLocked: Boolean,
    passwordValue: String,
    onPasswordChange: (String) -> Unit,
    amountValue: String,
    onAmountChange: (String) -> Unit,
    currencyFormat: NumberFormat,
    minimumAmount: Double,
) {
        // Header row. The Column holding the title and summary text has no weight, so it takes its
        // natural width after the close button and badge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Removes the whole card via onClose. The 36dp size keeps the close button smaller
            // than the 44dp badge next to it.
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(36.dp)
            ) {
                androidx.compose.material3.Icon(
                    Icons.Filled.Close,
                    contentDescription = "Fechar"
                )
            }
            WMIconBadge(
                Icons.Filled.Paid,
                AppColors.accent,
                size = 44.dp,
                iconSize = 22.dp
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.withdraw_title),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                androidx.compose.material3.Text(
                    text = stringResource(R.string.withdraw_summary),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp
                )
            }
        }
        // The danger banner appears only while withdrawals are disabled.
        if (!withdrawEnabled) {
            // The banner tints its background and border with the danger color at 8% and 25%
            // alpha. Clipping before background and border keeps both inside the same rounded
            // corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppShapes.bannerCorner))
                    .background(AppColors.danger.copy(alpha = 0.08f))
                    .border(
                        1.dp,
                        AppColors.danger.copy(alpha = 0.25f),
                        RoundedCornerShape(AppShapes.bannerCorner)
                    )
                    .padding(AppDimens.padding),
                contentAlignment = Alignment.TopStart
            ) {
                // A blank bannerText falls back to the token_limit_title resource. For example, ""
                // or "   " shows the resource text, while "Limite diário" is shown as given.
                androidx.compose.material3.Text(
                    text = bannerText.takeUnless { it.isBlank() }
                        ?: stringResource(R.string.token_limit_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.danger,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Each step is a Row with a StepCircle on the left and a Column weighted to 1f. The weight
        // makes the Column fill the rest of the width, so the text fields line up across all four
        // steps.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
            verticalAlignment = Alignment.Top
        ) {
            StepCircle("1")
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.withdraw_key_type_title),
                        color = AppColors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.withdraw_key_type_data),
                        color = AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
                // The label and placeholder are fixed Portuguese strings rather than string
                // resources, unlike the titles above them.
                val primaryLabel: @Composable () -> Unit = { Text("Chave Pix") }
                val primaryPlaceholder: @Composable () -> Unit = { Text("Digite sua chave Pix") }
                // Step 1 field. Every keystroke goes straight to onPrimaryValueChange, and the
                // field shows only what the caller passes back as primaryValue. If the caller does
                // not store the new value, typing appears to do nothing.
                OutlinedTextField(
                    value = primaryValue,
                    onValueChange = onPrimaryValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = primaryLabel,
                    placeholder = primaryPlaceholder,
                    shape = RoundedCornerShape(AppShapes.fieldCorner),
                    colors = pixTextFieldColors(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
            verticalAlignment = Alignment.Top
        ) {
            StepCircle("2")
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.withdraw_key_type_label),
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Step 2 key-type picker. Its expanded state lives in the caller's
                // dropdownExpanded, and both onExpandedChange and onDismissRequest write to it
                // here. Picking an item calls only onOptionSelected and does not reset
                // dropdownExpanded, so the menu stays open unless the caller sets it to false. The
                // field shows selectedOption, while the required hint below checks
                // selectedKeyType; these are separate parameters, so the caller has to keep them
                // in step.
                ExposedDropdownMenuBox(
                    expanded = dropdownExpanded.value,
                    onExpandedChange = { dropdownExpanded.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        OutlinedTextField(
                            value = selectedOption,
                            onValueChange = {},
                            readOnly = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(),
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = dropdownExpanded.value)
                            },
                            shape = RoundedCornerShape(AppShapes.fieldCorner),
                            colors = pixTextFieldColors()
                        )
                        ExposedDropdownMenu(
                            expanded = dropdownExpanded.value,
                            onDismissRequest = { dropdownExpanded.value = false },
                            content = {
                                options.forEach { option ->
                                    DropdownMenuItem(
                                        text = { androidx.compose.material3.Text(option) },
                                        onClick = { onOptionSelected(option) }
                                    )
                                }
                            }
                        )
                    }
                )
                // The "required" hint shows only while no key type is selected.
                if (selectedKeyType.isBlank()) {
                    // This hint is indented by smallSpacing and drawn in danger at 75% alpha. It
                    // is plain text and does not block the confirm button.
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.withdraw_key_type_required),
                        modifier = Modifier.padding(start = AppDimens.smallSpacing, top = 2.dp),
                        color = AppColors.danger.copy(alpha = 0.75f),
                        fontSize = 11.sp
                    )
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
            verticalAlignment = Alignment.Top
        ) {
            StepCircle("3")
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The password title row. When isLocked is true, a small 14dp lock icon is
                    // added after the title.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        androidx.compose.material3.Text(
                            text = stringResource(R.string.withdraw_password_title),
                            color = AppColors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        if (isLocked) {
                            Icon(
                                Icons.Filled.Lock,
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = AppColors.highlight.copy(alpha = 0.8f)
                            )
                        }
                    }
                    // isLocked switches both the subtitle resource (withdraw_password_locked or
                    // withdraw_password_data) and its color (highlight at 70% alpha, or
                    // textSecondary).
                    androidx.compose.material3.Text(
                        text = stringResource(
                            if (isLocked) R.string.withdraw_password_locked else R.string.withdraw_password_data
                        ),
                        color = if (isLocked) AppColors.highlight.copy(alpha = 0.7f) else AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
                val passwordPlaceholder: @Composable () -> Unit = { Text("Digite sua senha") }
                // The trailing lock icon exists only while locked. Passing null otherwise removes
                // the trailing slot entirely instead of leaving an empty space.
                val passwordTrailing: (@Composable () -> Unit)? =
                    if (isLocked) { { Icon(Icons.Filled.Lock, contentDescription = null) } } else null
                // While locked, readOnly stops keyboard edits, but the field can still be focused
                // and still shows passwordValue. PasswordVisualTransformation masks only what is
                // displayed; onPasswordChange receives the real characters.
                OutlinedTextField(
                    value = passwordValue,
                    onValueChange = onPasswordChange,
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = isLocked,
                    label = { Text("Senha") },
                    placeholder = passwordPlaceholder,
                    trailingIcon = passwordTrailing,
                    shape = RoundedCornerShape(AppShapes.fieldCorner),
                    colors = pixTextFieldColors(),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
            verticalAlignment = Alignment.Top
        ) {
            StepCircle("4")
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.withdraw_amount_title),
                        color = AppColors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The minimum is formatted with the caller's currencyFormat, so its symbol and
                    // separators depend on the locale that formatter was built with.
                    androidx.compose.material3.Text(
                        text = "Mínimo ${currencyFormat.format(minimumAmount)}",
                        color = AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
                val amountLabel: @Composable () -> Unit = { Text("Valor") }
                // The placeholder shows the same formatted minimum as the hint above. It appears
                // only while amountValue is empty and the field is focused or has no label
                // floating.
                val amountPlaceholder: @Composable () -> Unit = {
                    Text(currencyFormat.format(minimumAmount))
                }
                // KeyboardType.Decimal only chooses the on-screen keyboard. Any text, including
                // letters pasted in, reaches onAmountChange unchanged, and this code does not
                // parse or check the amount against minimumAmount.
                OutlinedTextField(
                    value = amountValue,
                    onValueChange = onAmountChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = amountLabel,
                    placeholder = amountPlaceholder,
                    shape = RoundedCornerShape(AppShapes.fieldCorner),
                    colors = pixTextFieldColors(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )
            }
        }
        // The pt-BR number format groups thousands with "." and uses "," for decimals, so 12345
        // renders as "12.345". It is rebuilt on every recomposition.
        val brNumberFormat = NumberFormat.getNumberInstance(Locale("pt", "BR"))
        // The cost card shows this value, and both cards compare it with totalPoints to choose
        // their color.
        val totalRequired = spentPoints
        // The remaining balance never goes below zero. For example, totalPoints 500 and
        // spentPoints 700 give availablePoints 0, not -200.
        val availablePoints = (totalPoints - spentPoints).coerceAtLeast(0L)
        // The two cards share the row equally because each has weight 1f, so they stay the same
        // width whatever their text length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(AppShapes.fieldCorner))
                    .background(AppColors.cardBackground)
                    .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppShapes.fieldCorner))
                    .padding(AppDimens.padding),
                verticalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.withdraw_cost_label),
                    color = AppColors.textMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.5.sp
                )
                // The cost text turns danger-colored when totalRequired is greater than
                // totalPoints, and accent-colored otherwise. With 500 total and 700 spent it shows
                // "700 pts" in red; with 500 and 300 it shows "300 pts" in accent. Ellipsis with
                // maxLines 1 truncates large numbers instead of wrapping them in the narrow card.
                androidx.compose.material3.Text(
                    text = brNumberFormat.format(totalRequired) + " pts",
                    color = if (totalRequired > totalPoints) AppColors.danger else AppColors.accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(AppShapes.fieldCorner))
                    .background(AppColors.cardBackground)
                    .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppShapes.fieldCorner))
                    .padding(AppDimens.padding),
                verticalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.withdraw_balance_label),
                    color = AppColors.textMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.5.sp
                )
                // The balance uses the same condition as the cost card, so both cards turn red
                // together. In the 500/700 case the balance reads "0 pts" in red, because of the
                // clamp above.
                androidx.compose.material3.Text(
                    text = brNumberFormat.format(availablePoints) + " pts",
                    color = if (totalRequired > totalPoints) AppColors.danger else AppColors.highlight,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The disclaimer box uses a fixed 12dp corner and 16dp padding rather than the AppShapes
        // and AppDimens values used elsewhere. The icon is top-aligned so it stays at the first
        // line when the text wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.infoBackground)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.Top
        ) {
            androidx.compose.material3.Icon(
                Icons.Filled.Info,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.accent
            )
            // The 1f weight lets the disclaimer take all the width left after the 18dp icon, so
            // long text wraps instead of pushing the icon away.
            androidx.compose.material3.Text(
                text = stringResource(R.string.withdraw_disclaimer),
                modifier = Modifier.weight(1f),
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
        }
        // Cancel is always enabled and only calls onCancel. It does not clear any field itself.
        TextButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            content = { Text("Cancelar") }
        )
        // Confirm is enabled only by sendEnabled. Neither withdrawEnabled, the required hint nor
        // the minimum amount affects it here, so the caller must fold those checks into
        // sendEnabled.
        WMPrimaryButton(
            text = stringResource(R.string.confirm),
            onClick = onSend,
            enabled = sendEnabled,
            icon = Icons.Filled.Send
        )
}
