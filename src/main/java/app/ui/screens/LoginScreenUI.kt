/*
 * Builds the Compose sign-in screen: a pulsing logo, feature chips, a sign-in button, legal footer
 * text and a full-screen language picker overlay. LoginScreen draws a background glow and then a
 * column of three sections. Each section fades and slides in once a LaunchedEffect flips
 * screenReady after the first composition, with delays of 0, 220 and 420 ms. LoginScreen and the
 * picker share one SharedPreferences file: LoginScreen opens the picker while the stored "language
 * selected" flag is false. The picker preselects the stored language code and passes the confirmed
 * choice to AppLanguages.saveLanguage before closing.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import language.AppLanguages
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.color.AppShapes
import app.ui.screens.GoogleSignInButtonContent
import app.ui.screens.LoginMessageContent
import app.ui.screens.LoginTextButtonContent

// ================================================================
// GoogleSignInButton
// ================================================================

@Composable
fun GoogleSignInButton(
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // The same source is handed to the Button below, so presses on the button itself feed
    // isPressed; a separate source would never report them.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Springs between full size and 97% while pressed, for example a 58 dp tall button draws at
    // about 56.3 dp. The scale modifier only changes drawing, so layout still reserves the full 58
    // dp and neighbours do not move.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.97f else 1f,
        animationSpec = spring(stiffness = 400f),
        label = "google_scale"
    )

    // The button stays enabled and still gives press feedback while loading, but the click is not
    // forwarded. Taps made during a pending sign-in are dropped rather than queued.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .height(58.dp),
        shape = RoundedCornerShape(AppShapes.medium),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = Color(0xFF1A1A1A)
        ),
        elevation = ButtonDefaults.buttonElevation(0.dp),
        interactionSource = interactionSource
    ) {
        // The content receives the same isLoading flag that gates the click, so what it renders
        // and whether clicks pass stay in step.
        GoogleSignInButtonContent(isLoading)
    }
}

// ================================================================
// LanguagePickerDialog
// ================================================================

@Composable
fun LanguagePickerDialog(onDismiss: () -> Unit) {
    // Mode 0 is Context.MODE_PRIVATE, and remember has no keys, so the stored code is read once
    // each time the dialog enters composition, not on every recomposition.
    val ctx = LocalContext.current
    val currentCode = remember {
        val prefs = ctx.getSharedPreferences("watchmoney_prefs", 0)
        // A missing or null value falls back to "pt-BR", and the result is normalized before it is
        // compared with each language's code below.
        AppLanguages.normalizeLanguageCode(
            prefs.getString("watchmoney_language_code", "pt-BR") ?: "pt-BR"
        )
    }
    // This is only a draft choice: nothing is written until the confirm button, and closing
    // through the backdrop throws the draft away.
    var selected by remember { mutableStateOf(currentCode) }
    // With indication = null on the backdrop, tapping the dimmed area closes the dialog without a
    // ripple.
    val interaction = remember { MutableInteractionSource() }

    // A full-screen 65% black scrim: a tap anywhere outside the card calls onDismiss without
    // saving.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.65f))
            .clickable(interactionSource = interaction, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        // Absorve os toques para que não cheguem ao fundo que fecha o diálogo
        val innerInteraction = remember { MutableInteractionSource() }
        // The card takes 88% of the width. Clip comes before background and border so both follow
        // the rounded corners, and padding comes last so the click-absorbing area covers the
        // padded edges too.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .clip(RoundedCornerShape(AppShapes.large))
                .background(Color(0xFF16161A))
                .border(1.dp, AppColors.accent.copy(alpha = 0.3f), RoundedCornerShape(AppShapes.large))
                .clickable(interactionSource = innerInteraction, indication = null) {}
                .padding(AppDimens2.xl),
            verticalArrangement = Arrangement.spacedBy(AppDimens2.lg)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens2.xs)
            ) {
                Text(
                    stringResource(R.string.language_picker_title),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    stringResource(R.string.language_picker_body),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
            // The list is capped at 300 dp and scrolls inside that height when the supported
            // languages need more room, so the title and button stay visible.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppDimens2.xs)
            ) {
                // Rows follow the order of SUPPORTED_LANGUAGES and match by exact code string. If
                // the stored code equals no entry's code, no row is highlighted until the user
                // taps one.
                AppLanguages.SUPPORTED_LANGUAGES.forEach { lang ->
                    val isSelected = lang.code == selected
                    // A selected row gets an accent tint and a 1.5 dp accent border, and other
                    // rows get a 1 dp neutral border. A tap here only changes the draft selection.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(AppShapes.medium))
                            .background(
                                if (isSelected) AppColors.accent.copy(alpha = 0.13f)
                                else Color.White.copy(alpha = 0.04f)
                            )
                            .border(
                                if (isSelected) 1.5.dp else 1.dp,
                                if (isSelected) AppColors.accent else AppColors.border,
                                RoundedCornerShape(AppShapes.medium)
                            )
                            .clickable { selected = lang.code }
                            .padding(horizontal = AppDimens2.lg, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // weight(1f) gives the name all width left over, which keeps the check
                        // icon pinned to the right end of the row.
                        Text(
                            text = lang.nativeName,
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) AppColors.accent else AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                        )
                        // The check icon is null-described because the accent colour and weight
                        // already mark the selection visually.
                        if (isSelected) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppColors.accent
                            )
                        }
                    }
                }
            }
            // The choice is saved before onDismiss runs, so the write has already been issued when
            // the caller hides the dialog. The backdrop path skips this save entirely.
            Button(
                onClick = {
                    AppLanguages.saveLanguage(ctx, selected)
                    onDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(AppShapes.medium),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = Color.White
                ),
                elevation = ButtonDefaults.buttonElevation(0.dp)
            ) {
                Text(
                    stringResource(R.string.language_picker_continue),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 15.sp
                )
            }
        }
    }
}

// ================================================================
// LoginFeatureChips
// ================================================================

class LoginFeature(val icon: ImageVector, val text: String)

/**
 * Three equal-width chips each pair an icon in a tinted square with a short label.
 */
@Composable
fun LoginFeatureChips() {
    /**
     * The list is rebuilt on each recomposition because stringResource must be called inside
     * composition to pick up the current locale.
     */
    val features = listOf(
        LoginFeature(Icons.Filled.PlayArrow, stringResource(R.string.auth_feature_videos)),
        LoginFeature(Icons.Filled.EmojiEvents, stringResource(R.string.auth_feature_level)),
        LoginFeature(Icons.Filled.AccountBalanceWallet, stringResource(R.string.login_feature_payouts))
    )

    /**
     * Alignment.Top keeps the chip tops level when one label wraps to two lines and makes its chip
     * taller.
     */
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimens2.sm),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) splits the row width evenly after the two sm gaps. If the row were 300 dp and
        // sm 8 dp, each chip would be (300 − 16) / 3 ≈ 94.7 dp wide.
        features.forEach { f ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(AppShapes.medium))
                    .background(Color.White.copy(alpha = 0.04f))
                    .border(1.dp, AppColors.border, RoundedCornerShape(AppShapes.medium))
                    .padding(horizontal = AppDimens2.sm, vertical = AppDimens2.md),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppDimens2.xs),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.accent.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = f.icon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = AppColors.accent
                        )
                    }
                    // Labels are limited to two lines at 11 sp with a 14 sp line height, so a
                    // longer translation is cut off rather than growing the chip further.
                    Text(
                        text = f.text,
                        color = AppColors.textSecondary,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                        maxLines = 2
                    )
                }
            }
        }
    }
}

// ================================================================
// LoginFooterText
// ================================================================

@Composable
fun LoginFooterText() {
    // Four spans are concatenated: muted intro text, the terms title in link colour with
    // underline, a muted connector, then the privacy title styled like the first title.
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = AppColors.textMuted, fontSize = 11.sp)) {
            append(stringResource(R.string.terms_intro))
        }
        withStyle(SpanStyle(color = AppColors.link, fontSize = 11.sp, textDecoration = TextDecoration.Underline)) {
            append(stringResource(R.string.menu_terms))
        }
        withStyle(SpanStyle(color = AppColors.textMuted, fontSize = 11.sp)) {
            append(stringResource(R.string.terms_connector))
        }
        withStyle(SpanStyle(color = AppColors.link, fontSize = 11.sp, textDecoration = TextDecoration.Underline)) {
            append(stringResource(R.string.menu_privacy))
        }
    }
    // The text is centred and a 17 sp line height is used for 11 sp text, so wrapped lines on
    // narrow screens keep even spacing.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens2.md),
        textAlign = TextAlign.Center,
        lineHeight = 17.sp
    )
}

// ================================================================
// LoginLogo
// ================================================================

@Composable
fun LoginLogo() {
    // One infinite transition drives both values with identical 3-second specs, so they stay in
    // phase and the glow grows while it brightens. Reverse mode makes a full cycle 6 s: 1 → 1.1 →
    // 1.
    val transition = rememberInfiniteTransition(label = "logo_glow")
    val logoScale by transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(3_000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "logo_scale"
    )
    // Glow opacity moves between 0.15 and 0.4 on the same timing as the scale above.
    val glowAlpha by transition.animateFloat(
        initialValue = 0.15f,
        targetValue = 0.4f,
        animationSpec = infiniteRepeatable(
            animation = tween(3_000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "logo_glow_alpha"
    )

    // The three circles are drawn in order, back to front: glow (118 dp), ring (94 dp), badge (76
    // dp). At peak scale the glow draws at 129.8 dp, spilling past its 118 dp layout bounds
    // because scale does not affect layout.
    Box(
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(118.dp)
                .scale(logoScale)
                .clip(CircleShape)
                .background(AppColors.accent.copy(alpha = glowAlpha))
        )
        // The middle ring uses a fixed 55% accent border over a 60% background fill, so it partly
        // hides the pulsing glow behind it.
        Box(
            modifier = Modifier
                .size(94.dp)
                .clip(CircleShape)
                .border(2.dp, AppColors.accent.copy(alpha = 0.55f), CircleShape)
                .background(AppColors.background.copy(alpha = 0.6f))
        )
        // The innermost badge draws a vertical gradient between the two theme gradient colours
        // under a stronger 80% accent border.
        Box(
            modifier = Modifier
                .size(76.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.verticalGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd))
                )
                .border(1.5.dp, AppColors.accent.copy(alpha = 0.8f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // This icon carries a content description so screen readers announce the logo, unlike
            // the decorative icons above, which pass null.
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = "WatchMoney",
                modifier = Modifier.size(36.dp),
                tint = AppColors.accent
            )
        }
    }
}

// ================================================================
// LoginScreen
// ================================================================

@Composable
fun LoginScreen(
    isLoading: Boolean,
    message: String?,
    onGoogleSignIn: () -> Unit,
) {
    // Used only to read the language flag from the shared preferences file below.
    val ctx = LocalContext.current
    // screenReady starts false and LaunchedEffect(Unit) sets it true once, after the first
    // composition. AnimatedVisibility therefore sees a false to true change and plays its enter
    // animations; starting at true would show the sections without animating.
    var screenReady by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { screenReady = true }
    // Mostra o seletor de idioma apenas enquanto nenhum idioma foi escolhido.
    val showLanguagePicker = remember {
        // This is read once when LoginScreen enters composition. Closing the dialog only changes
        // this state, so the stored flag changes only through whatever saveLanguage writes.
        mutableStateOf(
            !ctx.getSharedPreferences("watchmoney_prefs", 0)
                .getBoolean("watchmoney_language_selected", false)
        )
    }

    // The background is painted before the safe-drawing inset padding, so the colour extends under
    // system bars and cutouts while content stays inside them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // Glow de fundo
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.54f)
                .align(Alignment.TopCenter)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(Color(0xFF1F0D04), AppColors.background),
                        radius = 900f
                    )
                )
        )

        // Free vertical space is split 58:82 by the two spacers, for example 280 dp of space
        // leaves 116 dp above the card and 164 dp below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.horizontal)
                .padding(top = AppDimens2.xxl, bottom = AppDimens2.lg),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Seção do logo
            AnimatedVisibility(
                visible = screenReady,
                enter = fadeIn(tween(600)) + slideInVertically(tween(600, easing = FastOutSlowInEasing)) { it / 2 }
            ) {
                // The header enters over 600 ms, starting half its own height lower, for example a
                // 200 dp header begins 100 dp down.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    LoginHeaderContent()
                }
            }

            // This spacer takes the smaller share of free space, so the card sits above the
            // vertical middle of the free area.
            Spacer(Modifier.weight(0.58f))

            // Card de login
            AnimatedVisibility(
                visible = screenReady,
                enter = fadeIn(tween(500, delayMillis = 220)) +
                        slideInVertically(tween(500, delayMillis = 220, easing = FastOutSlowInEasing)) { it / 3 }
            ) {
                // The card starts 220 ms after the header and slides from a third of its height,
                // finishing at 720 ms. It receives the message, loading flag and sign-in callback
                // unchanged.
                LoginMessageContent(message, isLoading, onGoogleSignIn)
            }

            // This spacer takes the larger share, pushing the footer toward the bottom padding.
            Spacer(Modifier.weight(0.82f))

            // Texto legal
            AnimatedVisibility(
                visible = screenReady,
                enter = fadeIn(tween(400, delayMillis = 420))
            ) {
                // The footer only fades, finishing at 820 ms. The result of LoginTextButtonContent
                // is invoked with the AnimatedVisibility scope as receiver, and it is given the
                // MutableState object itself rather than its current value.
                LoginTextButtonContent(showLanguagePicker)(this)
            }
        }

        // The dialog is drawn last inside the root Box, so its scrim covers the glow and the whole
        // column.
        if (showLanguagePicker.value) {
            LanguagePickerDialog(
                onDismiss = { showLanguagePicker.value = false }
            )
        }
    }
}
