/*
 * Builds the body of a crypto send form inside the caller's Column: a header row, three numbered
 * steps (coin dropdown, amount field, quantity field) and two summaries that only appear under
 * conditions. It keeps no state of its own apart from one remembered callback. Every value shown
 * comes in as a parameter, and every edit goes out through onOptionSelected, onAmountChange or
 * onQuantityChange, so the caller must feed the new text back in for the fields to change. The
 * dropdown's open flag is a MutableState owned by the caller and shared with
 * CryptoWithdrawDropdownContent. The crypto summary needs cryptoAmount and unitPrice both
 * positive, and the points cards need pointsRate and pointsAvailable both positive.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import ui.components2.WMIconBadge as iconBadge
import java.text.NumberFormat
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

/**
 * Conteúdo do cartão do formulário de envio de crypto.
 *
 * Exibe a seleção da moeda e dois campos numerados. Quando [cryptoAmount] e [unitPrice]
 * são positivos, mostra o resumo da quantidade a enviar; quando [pointsRate] e
 * [pointsAvailable] são positivos, mostra os pontos solicitados e os restantes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.CryptoWithdrawFormCard(
    cryptoAmount: Double,
    unitPrice: Double,
    pointsRate: Double,
    pointsAvailable: Long,
    pointsBalance: Long,
    pointsRequested: Long,
    expanded: MutableState<Boolean>,
    selectedOption: String,
    options: List<String>,
    onOptionSelected: (String) -> Unit,
    amountInput: String,
    onAmountChange: (String) -> Unit,
    quantityInput: String,
    onQuantityChange: (String) -> Unit,
    numberFormat: NumberFormat,
    balanceValue: Double,
    currencySymbol: String,
    pointsFormat: NumberFormat
) {
    // Read once so the three step badges and the crypto summary box share one background color;
    // textColor is used only by the title.
    val backgroundColor = AppColors.background
    val textColor = AppColors.textPrimary

    // Emitted straight into the receiver ColumnScope, so its vertical spacing from the steps below
    // comes from the caller's Column arrangement, not from this function.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing)
    ) {
        iconBadge(
            Icons.Filled.Send,
            AppColors.accent,
            size = 44.dp,
            iconSize = 22.dp
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(R.string.crypto_send_title),
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                stringResource(R.string.crypto_send_subtitle),
                color = AppColors.textSecondary,
                fontSize = 13.sp
            )
        }
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.stepSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing)
        ) {
            // Step badge: clip comes before background so the fill is circular, and the border
            // takes CircleShape itself. The same recipe repeats for steps 2 and 3.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(backgroundColor)
                    .border(1.5.dp, AppColors.accent.copy(alpha = 0.4f), CircleShape)
            ) {
                Text(
                    "1",
                    color = AppColors.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Remembered so the same lambda instance survives recomposition. It only writes the
            // caller's MutableState, so opening or closing the menu recomposes every reader of
            // expanded.value, this function included.
            val onExpandedChange: (Boolean) -> Unit = remember { { expanded.value = it } }
            // weight(1f) gives the dropdown all the row width left after the 32dp badge and the
            // spacing.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = onExpandedChange,
                modifier = Modifier.weight(1f)
            ) {
                // Receives the same MutableState object rather than its value, so changes made
                // there and here go through one shared source.
                CryptoWithdrawDropdownContent(
                    selectedOption = selectedOption,
                    expanded = expanded,
                    options = options,
                    onOptionSelected = onOptionSelected
                )
            }
        }
    }

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing)
    ) {
        // The row aligns to Top and the badge carries a top padding. Because padding follows size,
        // the 4dp comes out of the 32dp box, so the clipped, filled and bordered area starts 4dp
        // lower inside it.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(32.dp)
                .padding(top = 4.dp)
                .clip(CircleShape)
                .background(backgroundColor)
                .border(1.5.dp, AppColors.accent.copy(alpha = 0.4f), CircleShape)
        ) {
            Text(
                "2",
                color = AppColors.accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // Fully controlled field: it shows amountInput and reports each edit through
        // onAmountChange without holding text itself. It uses an Ascii keyboard and a literal
        // "0,00" placeholder, while step 3 uses a Decimal keyboard.
        OutlinedTextField(
            value = amountInput,
            onValueChange = onAmountChange,
            modifier = Modifier.weight(1f),
            label = { Text(AppStrings.WITHDRAW_AMOUNT) },
            placeholder = { Text("0,00") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
            singleLine = true,
            shape = RoundedCornerShape(AppShapes.fieldCorner),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.textPrimary,
                unfocusedTextColor = AppColors.textPrimary,
                focusedContainerColor = AppColors.surface,
                unfocusedContainerColor = AppColors.surface,
                cursorColor = AppColors.accent,
                focusedBorderColor = AppColors.accent,
                unfocusedBorderColor = AppColors.border,
                focusedLabelColor = AppColors.accent
            )
        )
    }

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing)
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(32.dp)
                .padding(top = 4.dp)
                .clip(CircleShape)
                .background(backgroundColor)
                .border(1.5.dp, AppColors.accent.copy(alpha = 0.4f), CircleShape)
        ) {
            Text(
                "3",
                color = AppColors.accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // The placeholder is MinimumAmountText fed with numberFormat and balanceValue; neither
        // parameter is used anywhere else in this function.
        OutlinedTextField(
            value = quantityInput,
            onValueChange = onQuantityChange,
            modifier = Modifier.weight(1f),
            label = { Text(AppStrings.WITHDRAW_QUANTITY) },
            placeholder = {
                MinimumAmountText(
                    numberFormat = numberFormat,
                    minimumAmount = balanceValue
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            shape = RoundedCornerShape(AppShapes.fieldCorner),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.textPrimary,
                unfocusedTextColor = AppColors.textPrimary,
                focusedContainerColor = AppColors.surface,
                unfocusedContainerColor = AppColors.surface,
                cursorColor = AppColors.accent,
                focusedBorderColor = AppColors.accent,
                unfocusedBorderColor = AppColors.border,
                focusedLabelColor = AppColors.accent
            )
        )
    }

    // Both conditions gate the box, but only cryptoAmount is printed; unitPrice only decides
    // visibility. Formatting uses the default locale. For example, 2.0 gives "2.00000000", then
    // "2.", then "2", and 0.015 gives "0.01500000", then "0.015". In a comma locale, 2.0 passes
    // through "2," to "2".
    if (cryptoAmount > 0.0 && unitPrice > 0.0) {
        // Remove zeros à direita e o separador decimal que sobrar (ponto ou vírgula, conforme o locale)
        val cryptoDisplay = String.format("%.8f", cryptoAmount).trimEnd('0').trimEnd('.', ',')
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.calloutCorner))
                .background(backgroundColor)
                .border(1.dp, AppColors.accent.copy(alpha = 0.25f), RoundedCornerShape(AppShapes.calloutCorner))
                .padding(AppDimens.cardPadding)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.textSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The resource supplies the whole prefix, including any spacing after it; the only
                // separator added here is the single space between the amount and currencySymbol.
                Text(
                    text = "${stringResource(R.string.crypto_send_you_will_send_prefix)}$cryptoDisplay $currencySymbol",
                    color = AppColors.textHighlight,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.crypto_send_helper_text),
                    color = AppColors.textMuted,
                    fontSize = 11.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }

    // pointsRate and pointsAvailable only gate this section; the figures shown come from
    // pointsBalance and pointsRequested.
    if (pointsRate > 0.0 && pointsAvailable > 0L) {
        // Saldo que sobra após a solicitação, nunca negativo
        val pointsRemaining = (pointsBalance - pointsRequested).coerceAtLeast(0L)
        // Two equal-width cards, each with weight(1f). With balance 1000 and requested 300, the
        // cards read 300 pts and 700 pts in the highlight and success colors. With balance 500 and
        // requested 800, they read 800 pts and 0 pts, both in the error color.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.cardSpacing),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.textSpacing),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(AppShapes.cardCorner))
                    .background(AppColors.cardBackground)
                    .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppShapes.cardCorner))
                    .padding(AppDimens.cardPadding)
            ) {
                Text(
                    text = stringResource(R.string.points_settings_requested_title),
                    color = AppColors.textMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.5.sp
                )
                // Turns to the error color only when requested strictly exceeds the balance; an
                // exact match (remaining 0) keeps the normal color. maxLines and the ellipsis stop
                // large formatted numbers from widening the half-width card.
                Text(
                    text = "${pointsFormat.format(pointsRequested)} pts",
                    color = if (pointsRequested > pointsBalance) AppColors.error else AppColors.textHighlight,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.textSpacing),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(AppShapes.cardCorner))
                    .background(AppColors.cardBackground)
                    .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppShapes.cardCorner))
                    .padding(AppDimens.cardPadding)
            ) {
                Text(
                    text = stringResource(R.string.points_settings_remaining_title),
                    color = AppColors.textMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.5.sp
                )
                // Uses the same over-balance test as the requested card, so both cards switch to
                // the error color together, even though the remaining value is clamped at 0.
                Text(
                    text = "${pointsFormat.format(pointsRemaining)} pts",
                    color = if (pointsRequested > pointsBalance) AppColors.error else AppColors.success,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Info strip below the two cards, shown under the same pointsRate and pointsAvailable
        // condition.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.cardSpacing),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.infoCorner))
                .background(AppColors.cardBackground)
                .padding(AppDimens.cardPadding)
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the explanation text beside it.
            Icon(
                Icons.Filled.Info,
                null,
                modifier = Modifier
                    .size(14.dp)
                    .padding(top = 1.dp),
                tint = AppColors.textMuted
            )
            // weight(1f) makes the text take the width left after the icon and wrap inside it,
            // instead of measuring past the row's end.
            Text(
                text = stringResource(R.string.points_settings_conversion_explanation),
                color = AppColors.textMuted,
                fontSize = 12.sp,
                lineHeight = 17.sp,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
