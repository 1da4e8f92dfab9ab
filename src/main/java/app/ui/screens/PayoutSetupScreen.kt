/*
 * Lets the user bind payout destinations (a PIX key and BTC, ETH and BNB addresses) and request a
 * withdrawal through the repository. PayoutSetupScreen collects the repository's profile and
 * action states and loads the profile once on entry. It shows a spinner until the profile is
 * non-null. After that, each destination renders as a locked card if the profile reports it bound,
 * or as an editable card backed by locally remembered text. Only unbound, non-blank fields count
 * as pending. The save button opens PayoutConfirmDialog with those pending values, confirming
 * calls the repository's bind methods, and error or success action states add rows below the
 * button.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.unit.Dp
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.ProfileActionState
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.components2.WMCard as card
import ui.components2.WMPrimaryButton

// ─── Tela principal ───────────────────────────────────────────────────────────

@Composable
fun PayoutSetupScreen(
    userRepository: GameStatsRepository,
    onBack: () -> Unit,
) {
    // Both flows are observed, so any repository update recomposes the screen. A null profileState
    // means the profile has not loaded yet and selects the spinner branch below.
    val profileState    by userRepository.payoutProfileState.collectAsState()
    val actionState     by userRepository.actionState.collectAsState()

    // ── Estado local dos campos não bloqueados ─────────────────────────────────
    var pixKey      by remember { mutableStateOf("") }
    // Holds a key of keyOptions and KEY_TYPE_MAP, not a label. It starts at "email", so the
    // dropdown first shows the email label and a PIX key sent without touching the selector goes
    // out as type EMAIL.
    var selectedKey by remember { mutableStateOf("email") }
    // Plain remember keeps these values across recompositions only, so they start empty each time
    // the screen enters composition.
    var btcAddress  by remember { mutableStateOf("") }
    var ethAddress  by remember { mutableStateOf("") }
    var bnbAddress  by remember { mutableStateOf("") }

    // Estado do dialog de confirmação
    var showConfirmDialog by remember { mutableStateOf(false) }

    // Runs once on entry, loading the profile.
    LaunchedEffect(Unit) {
        // With Unit as its key the effect never restarts on recomposition, so the profile is
        // requested once per entry into composition.
        userRepository.loadPayoutProfile()
    }

    val keyLabelCpf    = stringResource(R.string.payout_key_cpf)
    val keyLabelEmail  = stringResource(R.string.payout_key_email)
    val keyLabelCnpj   = stringResource(R.string.payout_key_cnpj)
    val keyLabelRandom = stringResource(R.string.payout_key_random)
    val keyLabelPhone  = stringResource(R.string.payout_key_phone)
    // Maps each key to its localized label; the same keys index KEY_TYPE_MAP. mapOf keeps
    // insertion order, so the dropdown lists cpf, email, cnpj, random and then phone.
    val keyOptions = mapOf(
        "cpf" to keyLabelCpf, "email" to keyLabelEmail,
        "cnpj" to keyLabelCnpj, "random" to keyLabelRandom,
        "phone" to keyLabelPhone,
    )
    // Open or closed state of the key-type menu, hoisted here and passed into
    // PayoutEditablePixCard with its setter.
    var expandedKey by remember { mutableStateOf(false) }

    val profile      = profileState
    // Each flag is true only when the profile is loaded and reports that destination bound; while
    // profile is null, every flag is false.
    val pixBound     = profile?.hasPix == true
    val btcBound     = profile?.hasBtc == true
    val ethBound     = profile?.hasEth == true
    val bnbBound     = profile?.hasBnb == true
    // Example: with pixBound true, pixKey "abc" and ethAddress "   ", this is false, because a
    // bound field and whitespace-only text both leave nothing pending. The flag enables the save
    // button and shows the header's editing banner.
    val hasAnyUnbound = (!pixBound && pixKey.isNotBlank())
            || (!btcBound && btcAddress.isNotBlank())
            || (!ethBound && ethAddress.isNotBlank())
            || (!bnbBound && bnbAddress.isNotBlank())

    // Dialog de confirmação
    if (showConfirmDialog) {
        // Each argument is null unless that field is unbound and non-blank, the same test as
        // hasAnyUnbound, so the dialog lists exactly what onConfirm acts on. The dialog shows the
        // values untrimmed, while onConfirm sends them trimmed.
        PayoutConfirmDialog(
            pixKey     = if (!pixBound && pixKey.isNotBlank()) pixKey else null,
            btcAddress = if (!btcBound && btcAddress.isNotBlank()) btcAddress else null,
            ethAddress = if (!ethBound && ethAddress.isNotBlank()) ethAddress else null,
            bnbAddress = if (!bnbBound && bnbAddress.isNotBlank()) bnbAddress else null,
            onConfirm = {
                showConfirmDialog = false
                // PIX is bound on its own, and then the first matching crypto branch runs, so one
                // confirmation binds every pending field. If selectedKey has no entry in
                // KEY_TYPE_MAP, "EMAIL" is sent.
                if (!pixBound && pixKey.isNotBlank())
                    userRepository.bindPixAndRequestWithdrawal(
                        payoutKey = pixKey.trim(),
                        keyType = KEY_TYPE_MAP[selectedKey] ?: "EMAIL",
                    )
                when {
                    // All three branches make the same call, passing all three local addresses
                    // trimmed, so a blank field arrives as an empty string. At most one crypto
                    // request goes out per confirmation; the order only decides which condition
                    // matches first.
                    !btcBound && btcAddress.isNotBlank() ->
                        userRepository.bindCryptoAndRequestWithdrawal(
                            bep20Address = bnbAddress.trim(),
                            ethAddress = ethAddress.trim(),
                            btcAddress = btcAddress.trim(),
                            email = userRepository.currentEmail,
                        )
                    // Reached only when BTC has nothing pending.
                    !ethBound && ethAddress.isNotBlank() ->
                        userRepository.bindCryptoAndRequestWithdrawal(
                            bep20Address = bnbAddress.trim(),
                            ethAddress = ethAddress.trim(),
                            btcAddress = btcAddress.trim(),
                            email = userRepository.currentEmail,
                        )
                    // Reached only when neither BTC nor ETH has anything pending; if this also
                    // fails, no crypto call is made.
                    !bnbBound && bnbAddress.isNotBlank() ->
                        userRepository.bindCryptoAndRequestWithdrawal(
                            bep20Address = bnbAddress.trim(),
                            ethAddress = ethAddress.trim(),
                            btcAddress = btcAddress.trim(),
                            email = userRepository.currentEmail,
                        )
                }
            },
            onDismiss = { showConfirmDialog = false },
        )
    }

    // Header, content cards, button, error rows and success text are all items of one list in that
    // order, so the whole screen scrolls as a unit.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = AppDimens.screenPadding),
        contentPadding = PaddingValues(
            top = AppDimens2.topPadding,
            bottom = 128.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
    ) {
        // ── Header ────────────────────────────────────────────────────────────
        item {
            // isEditing follows hasAnyUnbound, so the banner appears as soon as pending text is
            // typed. The introduction waits for the profile to load.
            PayoutHeader(
                isEditing        = hasAnyUnbound,
                onBack           = onBack,
                showIntroduction = profileState != null,
            )
        }

        // ── Conteúdo: loading ou um card por seção ───────────────────────────
        if (profileState == null) {
            // Shown only until the profile flow emits a non-null value. The save button is hidden
            // for that time too, because it sits behind the same null check.
            item { fullScreenLoading(AppDimens.spinnerLg) }
        } else {
            // PIX — bloqueado se já vinculado, editável se não
            item {
                // A bound PIX key shows only the masked value from the profile, so the local
                // pixKey text is not displayed.
                if (pixBound) {
                    PayoutLockedFieldCard(
                        label = stringResource(R.string.payout_pix_title),
                        value = profile?.pixKeyMasked ?: "",
                        icon  = Icons.Filled.Lock,
                    )
                } else {
                    // selectedKey is passed as its label. onKeySelected maps a label back to its
                    // key by searching the entries, and since labels only come from
                    // keyOptions.values, a match is found.
                    PayoutEditablePixCard(
                        pixKey             = pixKey,
                        onPixKeyChange     = { pixKey = it },
                        selectedKey        = keyOptions[selectedKey] ?: "",
                        onKeySelected      = { label -> selectedKey = keyOptions.entries.first { it.value == label }.key },
                        keyOptions         = keyOptions,
                        expandedKey        = expandedKey,
                        onExpandedKeyChange = { expandedKey = it },
                    )
                }
            }

            // BTC
            item {
                if (btcBound) {
                    // Bound addresses show the profile's masked text, or an empty string if the
                    // profile lacks it.
                    PayoutLockedFieldCard(label = stringResource(R.string.payout_crypto_bitcoin), value = profile?.btcAddressMasked ?: "", icon = Icons.Filled.Lock)
                } else {
                    PayoutEditableCryptoCard(
                        label         = stringResource(R.string.payout_crypto_bitcoin),
                        value         = btcAddress,
                        onValueChange = { btcAddress = it },
                        placeholder   = stringResource(R.string.payout_btc_placeholder),
                    )
                }
            }

            // ETH
            item {
                if (ethBound) {
                    PayoutLockedFieldCard(label = stringResource(R.string.payout_crypto_ethereum), value = profile?.ethAddressMasked ?: "", icon = Icons.Filled.Lock)
                } else {
                    PayoutEditableCryptoCard(
                        label         = stringResource(R.string.payout_crypto_ethereum),
                        value         = ethAddress,
                        onValueChange = { ethAddress = it },
                        placeholder   = stringResource(R.string.payout_eth_placeholder),
                    )
                }
            }

            // BNB
            item {
                if (bnbBound) {
                    PayoutLockedFieldCard(label = stringResource(R.string.payout_crypto_bnb), value = profile?.bnbAddressMasked ?: "", icon = Icons.Filled.Lock)
                } else {
                    PayoutEditableCryptoCard(
                        label         = stringResource(R.string.payout_crypto_bnb),
                        value         = bnbAddress,
                        onValueChange = { bnbAddress = it },
                        placeholder   = stringResource(R.string.payout_bnb_placeholder),
                    )
                }
            }
        }

        // ── CTA button ────────────────────────────────────────────────────────
        if (profileState != null) {
            item {
                // While a request is Loading, the button shows progress and is disabled, which
                // blocks repeat confirmations; it is also disabled when nothing is pending.
                val isLoading = actionState is ProfileActionState.Loading
                WMPrimaryButton(
                    text      = stringResource(R.string.payout_save_request_button),
                    onClick   = { showConfirmDialog = true },
                    isLoading = isLoading,
                    enabled   = !isLoading && hasAnyUnbound,
                    icon      = Icons.Filled.Lock,
                )
            }
        }

        // ── Erro ──────────────────────────────────────────────────────────────
        if (actionState is ProfileActionState.Error) {
            // The explicit cast is needed because actionState is a delegated property, which
            // Kotlin cannot smart-cast after the is-check.
            val err = actionState as ProfileActionState.Error
            item { InlineErrorMessage(message = err.message) }

            // This field is bound to the same pixKey state as the PIX card, so an edit here also
            // changes the value that onConfirm sends.
            if (err.shouldClearPixKey) {
                item {
                    card {
                        Column(
                            modifier = Modifier.padding(AppDimens.cardPadding),
                            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacingSm),
                        ) {
                            Text(
                                text  = stringResource(R.string.payout_pix_used_label),
                                style = MaterialTheme.typography.labelLarge,
                                color = AppColors.primary,
                            )
                            // Its onValueChange trims every edit, so leading or trailing spaces
                            // cannot be typed here, unlike in the PIX card above.
                            PayoutCryptoField(
                                value         = pixKey,
                                onValueChange = { pixKey = it.trim() },
                                label         = stringResource(R.string.payout_pix_used_label),
                                hint          = stringResource(R.string.payout_pix_used_hint),
                            )
                        }
                    }
                }
            }

            // Only the addresses the error flags get an extra card. Each card shares state with
            // its card above, so an edit in either one shows in both.
            if (err.shouldClearCryptoAddresses) {
                if (err.clearBtc) item { PayoutEditableCryptoCard(label = stringResource(R.string.payout_crypto_bitcoin), value = btcAddress, onValueChange = { btcAddress = it }, placeholder = stringResource(R.string.payout_btc_placeholder)) }
                if (err.clearEth) item { PayoutEditableCryptoCard(label = stringResource(R.string.payout_crypto_ethereum), value = ethAddress, onValueChange = { ethAddress = it }, placeholder = stringResource(R.string.payout_eth_placeholder)) }
                if (err.clearBnb) item { PayoutEditableCryptoCard(label = stringResource(R.string.payout_crypto_bnb), value = bnbAddress, onValueChange = { bnbAddress = it }, placeholder = stringResource(R.string.payout_bnb_placeholder)) }
            }
        }

        // ── Success ───────────────────────────────────────────────────────────
        if (actionState is ProfileActionState.Success) {
            // The message stays visible for as long as actionState remains Success.
            item {
                Text(
                    text     = stringResource(R.string.payout_success_message),
                    fontSize = MaterialTheme.typography.labelMedium.fontSize,
                    color    = AppColors.primary,
                )
            }
        }
    }
}

// ─── Componentes ──────────────────────────────────────────────────────────────

// Key types as the payout profile takes them, keyed like keyOptions
val KEY_TYPE_MAP = mapOf("cpf" to "CPF", "email" to "EMAIL", "cnpj" to "CNPJ", "random" to "RANDOM", "phone" to "PHONE")

// Back, title and, once the profile is loaded, the note that saved data is locked; while a field
// is being filled, the help banner.
@Composable
fun LazyItemScope.PayoutHeader(
    isEditing: Boolean,
    onBack: () -> Unit,
    showIntroduction: Boolean,
) {
    // Items are stacked with the same spacing the list uses between its own items.
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        PayoutSetupHeaderItem(onBackClick = onBack)
        // this@PayoutHeader passes the enclosing LazyItemScope receiver, which is why this
        // function is declared as a LazyItemScope extension.
        if (showIntroduction) PayoutSetupHeaderItem2.instance(this@PayoutHeader)
        if (isEditing) PayoutSetupSpacerItem.instance(this@PayoutHeader)
    }
}

/**
 * Centres a spinner of the given size in a full-width box with sectionSpacing above and below; it
 * occupies one list item, not the whole screen.
 */
@Composable
fun fullScreenLoading(size: Dp) {
    Box(Modifier.fillMaxWidth().padding(vertical = AppDimens.sectionSpacing), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(size), color = AppColors.primary)
    }
}

/**
 * Plain error text in the theme's bodyMedium style and the app error colour, with no icon or retry
 * action.
 */
@Composable
fun InlineErrorMessage(message: String) {
    Text(text = message, color = AppColors.error, style = MaterialTheme.typography.bodyMedium)
}

// Dialog de confirmação: mostra só os dados ainda não vinculados (null = omitido)
@Composable
fun PayoutConfirmDialog(
    pixKey: String?,
    btcAddress: String?,
    ethAddress: String?,
    bnbAddress: String?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside and pressing the edit button both only call onDismiss. The caller then
    // closes the dialog and keeps the typed values for further editing.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            androidx.compose.material3.Button(onClick = onConfirm) {
                Text(
                    text = stringResource(R.string.payout_confirm_btn),
                    color = AppColors.background,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(R.string.payout_edit_btn),
                    color = AppColors.primary,
                )
            }
        },
        icon = {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
                tint = AppColors.primary,
            )
        },
        title = {
            Text(
                text = stringResource(R.string.payout_confirm_title),
                style = MaterialTheme.typography.headlineSmall,
            )
        },
        text = {
            Column {
                // A line appears only for each non-null argument, so with all four null the body
                // is empty.
                if (pixKey != null)
                    Text(text = stringResource(R.string.payout_pix_label, pixKey))
                if (btcAddress != null)
                    Text(text = stringResource(R.string.payout_btc_label, btcAddress))
                if (ethAddress != null)
                    Text(text = stringResource(R.string.payout_eth_label, ethAddress))
                if (bnbAddress != null)
                    Text(text = stringResource(R.string.payout_bnb_label, bnbAddress))
            }
        },
        containerColor = AppColors.surface,
    )
}

/**
 * Stateless: the caller owns value and receives each edit through onValueChange. It is used both
 * for the crypto sections and for the extra rows added on errors.
 */
@Composable
fun PayoutEditableCryptoCard(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
) {
    card {
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacingSm),
        ) {
            Text(
                text  = label,
                style = MaterialTheme.typography.labelLarge,
                color = AppColors.primary,
            )
            // singleLine keeps Enter from inserting a newline into an address.
            OutlinedTextField(
                value         = value,
                onValueChange = onValueChange,
                modifier      = Modifier.fillMaxWidth(),
                placeholder   = { Text(text = placeholder) },
                singleLine    = true,
                colors        = payoutTextFieldColors(),
            )
        }
    }
}

// Card do PIX: seletor do tipo de chave + campo da chave
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayoutEditablePixCard(
    pixKey: String,
    onPixKeyChange: (String) -> Unit,
    selectedKey: String,
    onKeySelected: (String) -> Unit,
    keyOptions: Map<String, String>,
    expandedKey: Boolean,
    onExpandedKeyChange: (Boolean) -> Unit,
) {
    card {
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacingSm),
        ) {
            ExposedDropdownMenuBox(
                expanded = expandedKey,
                onExpandedChange = onExpandedKeyChange,
            ) {
                // Read-only anchor that shows the chosen label. menuAnchor ties the menu's
                // position, and tap-to-expand, to this field.
                OutlinedTextField(
                    value         = selectedKey,
                    onValueChange = {},
                    readOnly      = true,
                    modifier      = Modifier.menuAnchor().fillMaxWidth(),
                    trailingIcon  = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedKey) },
                    colors        = payoutTextFieldColors(),
                )
                ExposedDropdownMenu(
                    expanded = expandedKey,
                    onDismissRequest = { onExpandedKeyChange(false) },
                ) {
                    // One item per label in map order. A click reports the label through
                    // onKeySelected and then closes the menu.
                    keyOptions.values.forEach { label ->
                        DropdownMenuItem(
                            text = { Text(text = label) },
                            onClick = {
                                onKeySelected(label)
                                onExpandedKeyChange(false)
                            },
                        )
                    }
                }
            }
            // The key field has no placeholder or label, so the type selector above is the only
            // hint about what to enter.
            OutlinedTextField(
                value         = pixKey,
                onValueChange = onPixKeyChange,
                modifier      = Modifier.fillMaxWidth(),
                singleLine    = true,
                colors        = payoutTextFieldColors(),
            )
        }
    }
}

// Card somente leitura para um dado já vinculado
@Composable
fun PayoutLockedFieldCard(
    label: String,
    value: String,
    icon: ImageVector,
) {
    card {
        Row(
            modifier = Modifier.padding(AppDimens.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacingSm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = AppColors.primary,
            )
            Column {
                Text(
                    text  = label,
                    style = MaterialTheme.typography.labelLarge,
                    color = AppColors.primary,
                )
                // Shows the value exactly as passed, which on this screen is the masked text from
                // the profile.
                Text(text = value)
            }
        }
    }
}

/**
 * One colour set shared by every editable field, so the PIX, crypto and error-row inputs look the
 * same.
 */
@Composable
fun payoutTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor        = AppColors.textPrimary,
    unfocusedTextColor      = AppColors.textPrimary,
    focusedContainerColor   = AppColors.surfaceVariant,
    unfocusedContainerColor = AppColors.surfaceVariant,
    cursorColor             = AppColors.primary,
    focusedBorderColor      = AppColors.primary,
    unfocusedBorderColor    = AppColors.outline,
)
