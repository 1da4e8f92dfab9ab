/*
 * Builds the wallet screen in Compose. WalletScreen collects the repository's wallet, withdrawals,
 * payout profile and withdrawal result flows, turns the wallet's points and cents into the figures
 * shown, and picks what to display from one remembered string. That string either hands the whole
 * screen to the payout setup or crypto screens, or chooses, inside one LazyColumn, between the
 * payout card with the method chooser and the pix withdrawal form. The other composables draw the
 * balance card, the method options, the form with its validation, the payout status cards and each
 * past request row, passing their computed values on to separate content composables.
 */
package app.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.PayoutProfile
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.UserProfile
import com.pelranex.watchmoney.WithdrawalRequest
import ui.components2.WMCard
import ui.components2.WMHeroCard
import ui.components2.WMPrimaryButton
import com.pelranex.watchmoney.CloudflareWithdrawal
import kotlinx.coroutines.launch
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.color.AppShapes
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds the wallet composables and the list of pix key types; it keeps no state of its own, and
 * all screen state lives in remember calls or in the repository's flows.
 */
object WalletScreenComponents {
    /**
     * The order here sets the order in which the key types are offered in the form; each entry is
     * the value stored in pixKeyType and the key used to look up its label in WithdrawalFormCard.
     */
    val PIX_KEY_TYPES = listOf("cpf", "email", "cnpj", "random", "phone")

    /**
     * Entry composable of the wallet. Until the repository has a wallet, each figure falls back to
     * appConfig or to zero, and withdrawals stay disabled; once a flow emits, collectAsState
     * recomposes the screen with the new values. onNavigateToTerms is handed on to the crypto
     * screen.
     */
    @Composable
    fun WalletScreen(
        userRepository: GameStatsRepository,
        userProfile: UserProfile?,
        appConfig: AppConfig,
        onNavigateToTerms: () -> Unit,
        onLogout: () -> Unit,
        onNavigateToNotifications: () -> Unit,
    ) {
        // Both flows are read through collectAsState, so any emission from the repository
        // recomposes the screen, including the one that follows refreshWallet below.
        val walletState by userRepository.withdrawView.collectAsState()
        val withdrawalsState by userRepository.withdrawalsState.collectAsState()
        val wallet = walletState.wallet
        // pt-BR formatting groups thousands with a dot and shows no decimals, e.g. 10000 ->
        // "10.000".
        val pointsFormat =
            NumberFormat.getNumberInstance(Locale("pt", "BR")).apply {
                maximumFractionDigits = 0
            }

        // A missing wallet counts as zero points, so the progress starts empty.
        val currentPoints = wallet?.pointsBalance?.toLong() ?: 0L
        val pointsPerReal = wallet?.pointsPerReal?.toLong() ?: appConfig.pointsPerReal
        // Cents become reais, e.g. 1050 -> 10.5; without a wallet the configured minimum in reais
        // is used instead.
        val minWithdrawReais = if (wallet != null) wallet.minWithdrawAmountCents / 100.0 else appConfig.minWithdrawAmount
        // Withdrawals stay off until a loaded wallet enables them.
        val withdrawEnabled = wallet?.withdrawEnabled ?: false
        val walletEstimatedReais = (wallet?.estimatedAmountCents ?: 0).toDouble() / 100.0
        // The wallet's own point minimum takes priority; otherwise it is derived and truncated,
        // e.g. 10.5 reais at 1000 points per real -> 10500 points.
        val minPoints = wallet?.minWithdrawPoints?.toLong() ?: (minWithdrawReais * pointsPerReal).toLong()
        // Share of the minimum already earned, clamped to 0..1: 2500 of 10000 points gives 0.25,
        // and 15000 gives 1. A zero minimum counts as reached and avoids a division by zero.
        val progress =
            if (minPoints > 0L) {
                (currentPoints.toFloat() / minPoints.toFloat()).coerceIn(0f, 1f)
            } else {
                1f
            }
        // Both counts come from the status strings. "paid" and "approved" both count as confirmed,
        // while "rejected" and any other status fall in neither count.
        val pendingTransactionCount = withdrawalsState.count { it.status == "pending" }
        val confirmedTransactionCount =
            withdrawalsState.count {
                it.status == "paid" || it.status == "approved"
            }
        // e.g. pointsPerReal 1000 gives "1.000 pontos = R$ 1,00"; the same label also serves as
        // the form's banner.
        val pointsPerRealLabel = "${pointsFormat.format(pointsPerReal)} pontos = R$ 1,00"
        // Which sub-screen is open: null, "pix", "payout_setup" or "crypto"
        var selectedCurrency by remember { mutableStateOf<String?>(null) }
        val payoutProfile by userRepository.payoutProfileState.collectAsState()
        val withdrawResult by userRepository.withdrawResultFlow.collectAsState()

        // Each sub-screen returns before the remember and LaunchedEffect calls below, so those
        // calls leave the composition. When the user comes back, the amount, key, password and key
        // type start empty again and the wallet is refreshed anew.
        if (selectedCurrency == "payout_setup") {
            PayoutSetupScreen(
                userRepository = userRepository,
                onBack = { selectedCurrency = null },
            )
            return
        }

        // The crypto screen opens only while appConfig allows it. If crypto is selected but
        // disabled, the selection is still non-null, so the list below shows the withdrawal form.
        if (selectedCurrency == "crypto" && appConfig.cryptoWithdrawEnabled) {
            cryptoWithdrawContent(userRepository,
                walletState,
                appConfig,
                onNavigateToTerms,
                onBack = { selectedCurrency = null })
            return
        }
        // These four fields feed the form; the amount is kept as the raw typed string and parsed
        // later, with a comma accepted as the decimal separator.
        var withdrawalAmount by remember { mutableStateOf("") }
        var pixKeyValue by remember { mutableStateOf("") }
        var pixPassword by remember { mutableStateOf("") }
        var pixKeyType by remember { mutableStateOf("") }

        // This runs on first composition: the wallet is fetched again each time the screen opens.
        LaunchedEffect(Unit) {
            userRepository.refreshWallet()
        }
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .padding(horizontal = AppDimens.screenPadding),
            contentPadding = PaddingValues(top = AppDimens2.extraLarge, bottom = 128.dp),
            verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
        ) {
            // The balance card receives, in order: the points balance, the wallet's own estimate
            // in reais, the rate label, the progress share, the minimum in reais, and the pending
            // and confirmed counts.
            item {
                WalletBalanceCard(
                    balance = currentPoints,
                    balance2 = walletEstimatedReais,
                    className = pointsPerRealLabel,
                    percentage = progress,
                    percentageChange = minWithdrawReais,
                    extra = pendingTransactionCount,
                    appVersion = confirmedTransactionCount,
                )
            }

            // Until a method is chosen the payout card and the chooser show; once one is, the form.
            if (selectedCurrency == null) {
                // Reading the delegated state into a local lets the null check smart-cast profile.
                item {
                    val profile = payoutProfile
                    // Only a locked profile shows the summary; a missing or unlocked profile shows
                    // the setup prompt instead. Both open the payout setup screen.
                    if (profile != null && profile.locked) {
                        PayoutProfileSummaryCard(profile) { selectedCurrency = "payout_setup" }
                    } else {
                        PayoutNotConfiguredCard { selectedCurrency = "payout_setup" }
                    }
                }
                item {
                    // Choosing a method only sets the selection string; the two config flags are
                    // passed on to the chooser's content together with the callbacks.
                    WalletMethodChooser(
                        onSelectPix = { selectedCurrency = "pix" },
                        onSelectCrypto = { selectedCurrency = "crypto" },
                        pixEnabled = appConfig.pixWithdrawEnabled,
                        cryptoEnabled = appConfig.cryptoWithdrawEnabled,
                    )
                }
            } else item {
                // onSend sends the withdrawal with the typed key and the key type, then clears
                // the key; onCancel only clears the password. The banner text is the rate label.
                WithdrawalFormCard(
                    primaryValue = pixKeyValue,
                    onPrimaryValueChange = { pixKeyValue = it },
                    selectedOption = pixKeyType,
                    onSelectedOptionChange = { pixKeyType = it },
                    password = pixPassword,
                    onPasswordChange = { pixPassword = it },
                    isLocked = false,
                    amountValue = withdrawalAmount,
                    onAmountValueChange = { withdrawalAmount = it },
                    minAmount = minWithdrawReais,
                    currentUserPoints = currentPoints,
                    pointsPerReal = pointsPerReal,
                    withdrawEnabled = withdrawEnabled,
                    bannerText = pointsPerRealLabel,
                    onSend = {
                        val amount = withdrawalAmount.replace(',', '.').toDoubleOrNull() ?: 0.0
                        val withdrawal = CloudflareWithdrawal(userRepository, pixKeyValue, pixKeyType, amount)
                        userRepository.scope.launch { withdrawal.run() }
                        pixKeyValue = ""
                    },
                    onCancel = { pixPassword = "" },
                    onClose = { selectedCurrency = "payout_setup" },
                )
            }

            // The request's outcome or the backend's refusal, as CloudflareWithdrawal words it.
            withdrawResult?.let { message -> item { WalletStatusItem(message) } }

            // Past requests come last, one row each, in the order the repository's list holds
            // them; an empty list adds no rows.
            items(withdrawalsState) { request ->
                WithdrawalRequestRow(request)
            }
        }
    }

    /**
     * Wraps the wallet figures in the hero card and passes two formatters down: pt-BR numbers for
     * the points balance and pt-BR currency for amounts in reais, e.g. 12.5 -> "R$ 12,50".
     * WalletScreen passes the estimate in reais as balance2, the rate label as className, the
     * minimum in reais as percentageChange, and the pending and confirmed counts as extra and
     * appVersion; each is forwarded under the body's own parameter names.
     */
    @Composable
    fun WalletBalanceCard(
        balance: Long,
        balance2: Double,
        className: String,
        percentage: Float,
        percentageChange: Double,
        extra: Int,
        appVersion: Int,
    ) {
        val pointsFormat = NumberFormat.getNumberInstance(Locale("pt", "BR"))
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

        WMHeroCard {
            // visible is true only once the minimum is reached (percentage clamped to 1f).
            // percentageChange carries the minimum withdrawal in reais and is shown as points.
            WalletBalanceCardBody(
                visible = percentage >= 1f,
                balance = balance,
                changePercent = balance2,
                subtitle = className,
                progress = percentage,
                points = percentageChange,
                pendingCount = extra,
                transactionCount = appVersion,
                balanceFormat = pointsFormat,
                decimalFormat = currencyFormat,
            )
        }
    }

    /**
     * Small labelled tile: the label stays on one line in secondary color, and the value, in the
     * given color, may wrap to two lines. modifier has no default and comes after the defaulted
     * color, so callers that skip color must pass modifier by name.
     */
    @Composable
    fun WalletStatItem(
        label: String,
        value: String,
        color: Color = AppColors.textPrimary,
        modifier: Modifier,
    ) {
        Column(
            modifier =
                modifier
                    .clip(RoundedCornerShape(AppShapes.medium))
                    .background(AppColors.surfaceVariant)
                    .border(1.dp, AppColors.border, RoundedCornerShape(AppShapes.medium))
                    .padding(horizontal = 10.dp, vertical = AppDimens2.small),
            verticalArrangement = Arrangement.spacedBy(AppDimens2.extraSmall),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                label,
                fontSize = 10.sp,
                color = AppColors.textSecondary,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.5.sp,
                maxLines = 1,
            )
            Text(
                value,
                fontSize = 13.sp,
                color = color,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
                maxLines = 2,
            )
        }
    }

    /**
     * Puts the method options in a card; the flags and callbacks reach the content composable in
     * pix-then-crypto order, each flag before its callback.
     */
    @Composable
    fun WalletMethodChooser(
        onSelectPix: () -> Unit,
        onSelectCrypto: () -> Unit,
        pixEnabled: Boolean,
        cryptoEnabled: Boolean,
    ) {
        WMCard {
            WalletMethodContent(
                pixEnabled,
                onSelectPix,
                cryptoEnabled,
                onSelectCrypto,
            )
        }
    }

    /**
     * One tappable method row. The interaction source is shared with clickable, so its press state
     * drives both a spring scale down to 0.97 and an accent border; indication is null, which
     * leaves these two as the only press feedback. Scale comes before clip and background so the
     * whole card shrinks, and padding comes after clickable so the padded area also takes taps.
     */
    @Composable
    fun MethodOptionCard(
        icon: ImageVector,
        title: String,
        subtitle: String,
        onClick: () -> Unit,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(
            targetValue = if (isPressed) 0.97f else 1f,
            animationSpec = spring(stiffness = 400f),
            label = "method_scale",
        )
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .scale(scale)
                    .clip(RoundedCornerShape(AppShapes.medium))
                    .background(AppColors.surfaceVariant)
                    .border(1.dp, if (isPressed) AppColors.accent.copy(alpha = 0.35f) else AppColors.border, RoundedCornerShape(AppShapes.medium))
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                    .padding(AppDimens2.large),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppDimens2.medium),
        ) {
            Box(
                Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(AppShapes.small))
                    .background(AppColors.accentContainer)
                    .border(1.dp, AppColors.accent.copy(alpha = 0.3f), RoundedCornerShape(AppShapes.small)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, null, tint = AppColors.accent, modifier = Modifier.size(22.dp))
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppDimens2.extraSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(title, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, color = AppColors.textPrimary)
                Text(subtitle, fontSize = 13.sp, color = AppColors.textSecondary)
            }
            Icon(Icons.Filled.ChevronRight, null, tint = AppColors.textTertiary, modifier = Modifier.size(20.dp))
        }
    }

    /**
     * Validates the withdrawal and hands everything to the form content. canWithdraw needs
     * withdrawals enabled, a non-blank key, key type and password, an amount at or above the
     * minimum, and enough points. For example, "12,5" at 1000 points per real needs 12500 points,
     * so a balance of 12000 blocks it. An unparseable amount counts as 0.0 and fails any positive
     * minimum.
     */
    @Composable
    fun WithdrawalFormCard(
        primaryValue: String,
        onPrimaryValueChange: (String) -> Unit,
        selectedOption: String,
        onSelectedOptionChange: (String) -> Unit,
        password: String,
        onPasswordChange: (String) -> Unit,
        isLocked: Boolean,
        amountValue: String,
        onAmountValueChange: (String) -> Unit,
        minAmount: Double,
        currentUserPoints: Long,
        pointsPerReal: Long,
        withdrawEnabled: Boolean,
        bannerText: String,
        onSend: () -> Unit,
        onCancel: () -> Unit,
        onClose: () -> Unit,
    ) {
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        // The comma is swapped for a dot so that pt-BR input such as "12,50" parses as 12.5.
        val currentAmount = amountValue.replace(',', '.').toDoubleOrNull() ?: 0.0
        // Points needed for the typed amount
        val requiredPoints = (pointsPerReal * currentAmount).toLong()

        val canWithdraw =
            withdrawEnabled && primaryValue.isNotBlank() && selectedOption.isNotBlank() && password.isNotBlank() && currentAmount >= minAmount && requiredPoints <= currentUserPoints

        // Labels come from string resources and are read on each composition, so they follow the
        // device language.
        val pixKeyTypeLabels =
            mapOf(
                "cpf" to stringResource(R.string.pix_key_type_cpf),
                "email" to stringResource(R.string.pix_key_type_email),
                "cnpj" to stringResource(R.string.pix_key_type_cnpj),
                "random" to stringResource(R.string.pix_key_type_random),
                "phone" to stringResource(R.string.pix_key_type_phone),
            )
        // Pairs each key type with its label in PIX_KEY_TYPES order, falling back to the raw key
        // when no label is found.
        val keyLabeledOptions = PIX_KEY_TYPES.map { it to (pixKeyTypeLabels[it] ?: it) }
        // Tracks whether the key type sheet is open; it is remembered here and closed after a
        // choice.
        val showSheet = remember { mutableStateOf(false) }

        // When nothing matches, as with the initial empty key type, an empty label is shown.
        val selectedOptionLabel = keyLabeledOptions.firstOrNull { it.first == selectedOption }?.second ?: ""

        WMCard {
            WithdrawalFormContent(
                withdrawEnabled,
                currentUserPoints,
                requiredPoints,
                onCancel,
                onSend,
                canWithdraw,
                onClose,
                bannerText,
                primaryValue,
                onPrimaryValueChange,
                selectedOption,
                showSheet,
                selectedOptionLabel,
                keyLabeledOptions.map { it.second },
                { label ->
                    keyLabeledOptions.firstOrNull { it.second == label }?.let { onSelectedOptionChange(it.first) }
                    // The sheet closes after any pick, even one whose label matches no key type;
                    // if two labels were equal, the first key type would win.
                    showSheet.value = false
                },
                isLocked,
                password,
                onPasswordChange,
                amountValue,
                onAmountValueChange,
                currencyFormat,
                minAmount,
            )
        }
    }

    /**
     * Warning-tinted prompt shown when there is no locked payout profile: an icon and title row, a
     * body text, and a button that calls onNavigateToPayoutSetup.
     */
    @Composable
    fun PayoutNotConfiguredCard(onNavigateToPayoutSetup: () -> Unit) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppShapes.medium))
                    .background(AppColors.warning.copy(alpha = 0.1f))
                    .border(1.dp, AppColors.warning.copy(alpha = 0.45f), RoundedCornerShape(AppShapes.medium))
                    .padding(AppDimens2.large),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens2.medium)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppDimens2.small),
                ) {
                    Icon(
                        Icons.Filled.Shield,
                        contentDescription = null,
                        tint = AppColors.warning,
                        modifier = Modifier.size(18.dp),
                    )
                    Text(
                        stringResource(R.string.payout_not_configured_title),
                        fontSize = 14.sp,
                        color = AppColors.warning,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Text(
                    stringResource(R.string.payout_not_configured_body),
                    fontSize = 13.sp,
                    color = AppColors.textSecondary,
                )
                WMPrimaryButton(
                    stringResource(R.string.payout_not_configured_button),
                    onNavigateToPayoutSetup,
                    icon = Icons.Filled.Lock,
                )
            }
        }
    }

    /**
     * Sums up which of the four payout destinations are set. isComplete needs all four flags, and
     * missingCount counts the false ones, e.g. pix and eth set with bnb and btc missing -> 2. Both
     * values go to the content along with the click callback.
     */
    @Composable
    fun PayoutProfileSummaryCard(
        payoutProfile: PayoutProfile,
        onClick: () -> Unit,
    ) {
        val hasPix = payoutProfile.hasPix
        val hasBnb = payoutProfile.hasBnb
        val hasEth = payoutProfile.hasEth
        val hasBtc = payoutProfile.hasBtc
        val isComplete = hasPix && hasBnb && hasEth && hasBtc
        val missingCount = listOf(!hasPix, !hasBnb, !hasEth, !hasBtc).count { it }
        WMCard {
            PayoutProfileSummaryCardContent(payoutProfile, isComplete, onClick, missingCount)
        }
    }

    /**
     * Shows short text, such as a step number, in an accent shape that is 32 dp tall, with the top
     * 4 dp taken as padding before the clip.
     */
    @Composable
    fun StepCircle(text: String) {
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .padding(top = 4.dp)
                    .clip(CircleShape)
                    .background(AppColors.accentContainer)
                    .border(1.5.dp, AppColors.accent.copy(alpha = 0.4f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = text, fontWeight = FontWeight.SemiBold, fontSize = 13.sp, color = AppColors.accent)
        }
    }

    /**
     * Draws one past request, with the status choosing its color, label and icon. Pending uses
     * accent with an hourglass, paid or approved uses success with a check, and rejected uses
     * error with a cancel icon. Any other status shows its raw text in secondary color with the
     * cancel icon.
     */
    @Composable
    fun WithdrawalRequestRow(request: WithdrawalRequest) {
        val (bgColor, statusLabel) =
            when (request.status) {
                "pending" -> AppColors.accent to stringResource(R.string.withdraw_status_pending)
                "rejected" -> AppColors.error to stringResource(R.string.withdraw_status_rejected)
                "paid", "approved" -> AppColors.success to stringResource(R.string.withdraw_status_paid)
                else -> AppColors.textSecondary to request.status
            }
        val avatarIcon =
            when (request.status) {
                "paid", "approved" -> Icons.Filled.CheckCircle
                "pending" -> Icons.Filled.HourglassEmpty
                else -> Icons.Filled.Cancel
            }
        // A blank email shows the default payee string instead.
        val payName = if (request.email.isBlank()) stringResource(R.string.withdraw_default_payee) else request.email
        NumberFormat.getNumberInstance(Locale("pt", "BR"))
        val currencyFmt = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppShapes.medium))
                    .background(AppColors.surface)
                    .border(1.dp, AppColors.border, RoundedCornerShape(AppShapes.medium))
                    .padding(AppDimens2.large),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppDimens2.medium),
        ) {
            // The avatar draws the status color at 12% alpha behind the icon, which uses the same
            // color at full strength.
            Box(
                Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(bgColor.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(avatarIcon, null, tint = bgColor, modifier = Modifier.size(18.dp))
            }
            // The middle column takes the free width, so a long payee name is cut with an ellipsis
            // instead of pushing the amount off the row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(AppDimens2.extraSmall)) {
                Text(
                    payName, fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp, color = AppColors.textPrimary,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                Text(
                    formatRelativeTime(request.createdAt),
                    fontSize = 11.sp, color = AppColors.textTertiary,
                )
            }
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(AppDimens2.extraSmall),
            ) {
                // The amount line appears only for a positive amountRequested, formatted as
                // Brazilian currency, e.g. 12.5 -> "R$ 12,50".
                if (request.amountRequested > 0.0) {
                    Text(
                        currencyFmt.format(request.amountRequested),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp,
                        color = AppColors.textPrimary,
                    )
                }
                Text(statusLabel, fontWeight = FontWeight.Medium, fontSize = 12.sp, color = bgColor)
            }
        }
    }

    /**
     * Shared outlined text field colors: both focus states keep the primary text and the variant
     * container, and focus switches the border, label and cursor to the accent.
     */
    @Composable
    fun pixTextFieldColors(): TextFieldColors =
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppColors.textPrimary,
            unfocusedTextColor = AppColors.textPrimary,
            focusedContainerColor = AppColors.surfaceVariant,
            unfocusedContainerColor = AppColors.surfaceVariant,
            focusedBorderColor = AppColors.accent,
            unfocusedBorderColor = AppColors.border,
            cursorColor = AppColors.accent,
            focusedLabelColor = AppColors.accent,
            unfocusedLabelColor = AppColors.textTertiary,
        )
}
